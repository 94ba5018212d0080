/*
 * Reads its texts from XML attributes at construction. It then builds itself once, on inflation or
 * on the first public setter, by taking up to two Button children and wiring their clicks. The
 * selection lives in selectedValue. select repaints both buttons from it and tells the listener
 * only about taps that change the value.
 */
package nl.ns.component.common.legacy.ui.radiopanel

import android.content.Context
import android.text.Spannable
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import nl.ns.component.common.legacy.ui.R

/**
 * A choice between two options, shown as a title above two buttons of which one is selected. The
 * buttons come from the layout's own children, or from view_radio_panel when it has none.
 */
class RadioPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    enum class SelectedValue {
        FIRST,
        SECOND
    }

    /**
     * Guards setUp, so onFinishInflate and every setter may call it while the buttons are
     * collected and wired once.
     */
    private var isSetUp = false
    private var label: TextView? = null
    private var options: List<Button> = emptyList()
    private var selectedValue = SelectedValue.FIRST
    private var onSelectionChangeListener: ((SelectedValue) -> Unit)? = null

    private val item1: CharSequence?
    private val item2: CharSequence?
    private val title: CharSequence?

    init {
        orientation = VERTICAL
        // The typed array is recycled right after reading, so the texts are copied into fields
        // first.
        val array = context.obtainStyledAttributes(attrs, R.styleable.RadioPanel)
        item1 = array.getText(R.styleable.RadioPanel_radioPanel_item_1)
        item2 = array.getText(R.styleable.RadioPanel_radioPanel_item_2)
        title = array.getText(R.styleable.RadioPanel_radioPanel_label)
        array.recycle()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        setUp()
    }

    private fun setUp() {
        if (isSetUp) return
        isSetUp = true
        // inflate attaches the default layout into this panel, so its views become children and
        // the lookups below find them.
        if (childCount == 0) {
            inflate(context, R.layout.view_radio_panel, this)
        }
        label = findViewById(R.id.label)
        // Only Button children count, in child order, capped at two. Index 0 pairs with FIRST and
        // index 1 with SECOND. With fewer buttons the missing option has no view, and the
        // getOrNull calls do nothing for it.
        options = (0 until childCount).map { getChildAt(it) }.filterIsInstance<Button>().take(2)
        options.forEachIndexed { index, button ->
            button.setOnClickListener { select(SelectedValue.entries[index], notify = true) }
        }
        // An attribute text overrides the button's own text; a missing attribute leaves it.
        item1?.let { options.getOrNull(0)?.text = it }
        item2?.let { options.getOrNull(1)?.text = it }
        setTitle(title?.toString())
        select(selectedValue, notify = false)
    }

    fun setOnSelectionChangeListener(listener: (SelectedValue) -> Unit) {
        onSelectionChangeListener = listener
    }

    /**
     * Selects the option without telling the listener, which hears only the user's taps.
     */
    fun setSelectedValue(value: SelectedValue) {
        // Calling setUp here covers panels built in code, where onFinishInflate never runs.
        setUp()
        select(value, notify = false)
    }

    fun setLabel(radioValue: SelectedValue, label: Spannable) {
        setUp()
        options.getOrNull(radioValue.ordinal)?.text = label
    }

    fun setTitle(title: String?) {
        setUp()
        label?.text = title
        // A null or empty title hides the label, so it takes no space.
        label?.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun select(value: SelectedValue, notify: Boolean) {
        // Computed before selectedValue is overwritten. A tap on the already selected button
        // repaints it but does not notify.
        val changed = value != selectedValue
        selectedValue = value
        options.forEachIndexed { index, button ->
            val selected = index == value.ordinal
            button.isSelected = selected
            button.setBackgroundColor(
                if (selected) ContextCompat.getColor(context, R.color.radio_panel_indicator_background) else 0
            )
            button.setTextColor(
                ContextCompat.getColor(context, if (selected) R.color.radio_panel_indicator_text else R.color.radio_panel_indicator_background)
            )
        }
        if (notify && changed) onSelectionChangeListener?.invoke(value)
    }
}

/*
 * Draws one of four styled button variants (primary, secondary, shop, alert), each with its own
 * loading indicator, inside one layout. Setting type shows that variant, hides the other children
 * and records its text colour. Text, icon, bold, size and enabled calls all act on whichever
 * variant is current, through getButton. Style attributes are applied in init after type, so they
 * land on the chosen variant; changing type later does not carry them over to the new variant.
 */
package nl.ns.android.activity.mijnns.overview.views

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import nl.ns.android.activity.R
import nl.ns.android.activity.databinding.NsButtonBinding
import nl.ns.commonandroid.customviews.TextViewExtended

class NsButton @JvmOverloads constructor(context: Context,
                                         attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding: NsButtonBinding
    /**
     * Holds the current variant's text colour, captured by updateButton and restored when loading
     * ends.
     */
    private var textColor = 0

    /**
     * The initial value skips the setter, so updateButton first runs when init assigns type.
     */
    var type: Int = PRIMARY
        set(type) {
            field = type
            updateButton()
        }

    init {
        binding = NsButtonBinding.inflate(LayoutInflater.from(context), this)
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.NsButton, 0, 0)
        try {
            // binding must exist and type must be set before the setters below, because getButton
            // depends on both.
            type = array.getInt(R.styleable.NsButton_ns_button_type, PRIMARY)
            val text = array.getString(R.styleable.NsButton_ns_button_text)
            val textResource = array.getResourceId(R.styleable.NsButton_ns_button_text_resource, -1)
            // An explicit text beats a text resource, and -1 means no resource. With neither set,
            // the text is cleared with null.
            setText(if (text == null && textResource != -1) array.resources.getString(textResource) else text)
            setIcon(array.getResourceId(R.styleable.NsButton_ns_button_icon_resource, -1))
            setBold(array.getBoolean(R.styleable.NsButton_ns_button_bold, false))
            // The default of -1 makes setTextSize do nothing; a given size is in pixels.
            setTextSize(array.getDimensionPixelSize(R.styleable.NsButton_ns_textSize, -1))
        } finally {
            // The finally block recycles the TypedArray even if a setter throws, for example on an
            // invalid type.
            array.recycle()
        }
    }

    private fun getButton(): TextView {
        // Any value other than the four constants throws, so every setter fails for such a type.
        return when (type) {
            PRIMARY -> binding.primButton
            SECONDARY -> binding.secButton
            SHOP -> binding.ctoButton
            ALERT -> binding.alrtButton
            else -> throw IllegalArgumentException("Invalid button type")
        }
    }

    private fun setVisible(visibleButton: View) {
        if (childCount > 0) {
            (0..childCount).forEach { index ->
                val view = getChildAt(index)
                if (view != visibleButton && view != null) {
                    view.visibility = GONE
                }
            }
        }
        visibleButton.visibility = VISIBLE
    }

    private fun showLoadingIndicator(loadingIndicator: ProgressBar, button: TextView, show: Boolean) {
        if (show) {
            loadingIndicator.visibility = VISIBLE
            // Only the colour changes, so the text keeps its size and reappears when textColor is
            // restored.
            button.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.fully_transparent
                )
            ) // Make text invisible
        } else {
            loadingIndicator.visibility = GONE
            button.setTextColor(textColor)
        }
    }

    private fun updateButton() {
        // Reads currentTextColor, so the colour in effect at the moment of the switch is what gets
        // stored.
        textColor = when (type) {
            ALERT -> {
                setVisible(binding.alrtButton)
                binding.alrtButton.currentTextColor
            }

            SECONDARY -> {
                setVisible(binding.secButton)
                binding.secButton.currentTextColor
            }

            SHOP -> {
                setVisible(binding.ctoButton)
                binding.ctoButton.currentTextColor
            }

            PRIMARY -> {
                setVisible(binding.primButton)
                binding.primButton.currentTextColor
            }

            else -> throw IllegalArgumentException("Invalid button type")
        }
    }

    fun enabled(enable: Boolean) {
        // Applies only to the current variant; the others keep their own enabled state.
        getButton().isEnabled = enable
    }

    val isButtonEnabled: Boolean
        get() = getButton().isEnabled

    fun setBold(bold: Boolean) {
        getButton().setTypeface(if (bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
    }

    fun setIcon(@DrawableRes resourceId: Int?, padding: Int = resources.getDimensionPixelSize(R.dimen.widget_margin)) {
        // -1 means no icon was configured; null clears the icon
        if (resourceId == null || resourceId != -1) {
            val icon: Drawable? = resourceId?.let { ContextCompat.getDrawable(context, it) }
            val button = getButton()
            button.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
            // Padding is set even when the icon is cleared; it defaults to the widget_margin
            // dimension.
            button.compoundDrawablePadding = padding
        }
    }

    fun setLoadingState(showIndicator: Boolean) {
        // A type outside the four constants matches no branch here, and nothing changes.
        when (type) {
            PRIMARY -> showLoadingIndicator(
                binding.primaryLoadingIndicator,
                binding.primButton,
                showIndicator
            )

            ALERT -> showLoadingIndicator(
                binding.alertLoadingIndicator,
                binding.alrtButton,
                showIndicator
            )

            SECONDARY -> showLoadingIndicator(
                binding.secondaryLoadingIndicator,
                binding.secButton,
                showIndicator
            )

            SHOP -> showLoadingIndicator(
                binding.shopLoadingIndicator,
                binding.ctoButton,
                showIndicator
            )
        }
    }

    fun setText(text: String?) {
        getButton().text = text
    }

    fun setTextSize(textSize: Int) {
        if (textSize == -1) return
        // COMPLEX_UNIT_PX keeps the size in raw pixels, matching the dimension read in init.
        getButton().setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
    }

    fun setText(@StringRes textResource: Int) {
        getButton().setText(textResource)
    }

    /**
     * These are the values used for type and compared against the ns_button_type attribute read in
     * init.
     */
    companion object {
        const val PRIMARY = 0
        const val SECONDARY = 1
        const val SHOP = 2
        const val ALERT = 3
    }
}

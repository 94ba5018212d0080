/*
 * A two-option toggle that inflates a label and two selectors and keeps one of them marked as
 * selected. Every click goes through the selectedValue setter. The setter ignores a repeat choice,
 * swaps the selected flags and then calls the listener. Labels come from XML attributes at
 * construction, and can be changed later with setLabel or setTitle.
 */
package nl.ns.android.ui.generic.view

import android.content.Context
import android.text.Spannable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import nl.ns.spaghetti.R
import nl.ns.spaghetti.databinding.ViewSegmentedControlBinding

/**
 * Basic segmented control view for 2 selectors.
 */
class SegmentedControl(
    context: Context,
    attrs: AttributeSet?
) : RelativeLayout(
    context,
    attrs
) {
    private val binding = ViewSegmentedControlBinding.inflate(LayoutInflater.from(context), this)
    var selectedValue: SelectedValue = SelectedValue.FIRST
        set(value) {
            // Clicking the selector that is already chosen stops here, so the listener only hears
            // about real changes.
            if (field == value) return
            field = value
            when (value) {
                SelectedValue.FIRST -> selectFirst()
                SelectedValue.SECOND -> selectSecond()
            }
            // The listener runs after the flags are swapped, so it sees the new visual state.
            onSelectionChangeListener?.invoke(value)
        }
    var onSelectionChangeListener: ((SelectedValue) -> Unit)? = null

    init {
        // The backing field starts as FIRST without running the setter, so the matching flags are
        // set here by hand.
        binding.selector1.apply {
            isSelected = true
            setOnClickListener {
                selectedValue = SelectedValue.FIRST
            }
        }
        binding.selector2.apply {
            isSelected = false
            setOnClickListener {
                selectedValue = SelectedValue.SECOND
            }
        }

        // With no attrs, both selectors and the label keep whatever text the inflated layout gave
        // them.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SegmentedControl)
            binding.label.text =
                typedArray.getString(R.styleable.SegmentedControl_segmentedControl_label)
            binding.selector1.text =
                typedArray.getString(R.styleable.SegmentedControl_segmentedControl_label_selector_1)
            binding.selector2.text =
                typedArray.getString(R.styleable.SegmentedControl_segmentedControl_label_selector_2)
            // The TypedArray is released here, so every read must come before this line.
            typedArray.recycle()
        }
    }

    private fun selectFirst() {
        binding.selector1.isSelected = true
        binding.selector2.isSelected = false
    }

    private fun selectSecond() {
        binding.selector1.isSelected = false
        binding.selector2.isSelected = true
    }

    /**
     * This changes only the text and leaves the selection and the listener alone.
     */
    fun setLabel(selectedValue: SelectedValue, spannable: Spannable) {
        when (selectedValue) {
            SelectedValue.FIRST -> binding.selector1.text = spannable
            SelectedValue.SECOND -> binding.selector2.text = spannable
        }
    }

    fun setTitle(title: String) {
        binding.label.text = title
    }

    enum class SelectedValue { FIRST, SECOND }
}

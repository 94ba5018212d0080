/*
 * Wraps an inflated layout holding a button and a progress indicator, exposing them as an inverted
 * disabled flag and a loading flag. The title is read from the buttonTitle attribute at
 * construction; clicks on the inner button call whatever onClick holds at click time, so it may be
 * set after construction.
 */
package nl.ns.android.generic.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import nl.ns.spaghetti.R
import nl.ns.spaghetti.databinding.LayoutPrimaryButtonBinding

class PrimaryButton
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutPrimaryButtonBinding.inflate(LayoutInflater.from(context), this, true)

    var disabled: Boolean
        get() = !binding.button.isEnabled
        set(value) {
            binding.button.isEnabled = !value
        }

    var loading: Boolean
        get() = binding.saveIndicator.visibility == VISIBLE
        set(value) {
            // INVISIBLE rather than GONE keeps the indicator's space in the layout, so toggling
            // loading does not shift the button.
            binding.saveIndicator.visibility = if (value)
                VISIBLE
            else
                INVISIBLE
        }

    fun setText(text: String) {
        binding.button.text = text
    }

    var onClick: (() -> Unit)? = null

    init {
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.PrimaryButton)
        binding.button.text = styledAttributes.getString(R.styleable.PrimaryButton_buttonTitle)
        styledAttributes.recycle()
        binding.button.setOnClickListener {
            onClick?.invoke()
        }
    }
}

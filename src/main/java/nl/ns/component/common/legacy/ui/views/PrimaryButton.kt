/*
 * Wraps an inflated button and a progress indicator in one frame. The title comes from the
 * buttonTitle XML attribute or setText, and taps go to onClick. The disabled and loading
 * properties read and write the child views directly, so they hold no state of their own.
 */
package nl.ns.component.common.legacy.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.withStyledAttributes
import kotlin.jvm.JvmOverloads
import nl.ns.component.common.legacy.ui.R
import nl.ns.android.activity.databinding.LayoutPrimaryButtonBinding

@StabilityInferred(parameters = 0)
class PrimaryButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutPrimaryButtonBinding =
        LayoutPrimaryButtonBinding.inflate(LayoutInflater.from(context), this, true)

    var onClick: (() -> Unit)? = null
    /**
     * Inverse of the inner button's enabled flag.
     */
    var disabled: Boolean
        get() = !binding.button.isEnabled
        set(value) {
            binding.button.isEnabled = !value
        }

    /**
     * True only while the indicator is VISIBLE. Hiding uses INVISIBLE, so the indicator keeps its
     * space in the layout.
     */
    var loading: Boolean
        get() = binding.saveIndicator.visibility == View.VISIBLE
        set(value) {
            binding.saveIndicator.visibility = if (value) View.VISIBLE else View.INVISIBLE
        }

    init {
        context.withStyledAttributes(attrs, R.styleable.PrimaryButton) {
            binding.button.text = getString(R.styleable.PrimaryButton_buttonTitle)
        }

        binding.button.setOnClickListener { onClick?.invoke() }
    }

    fun setText(text: String) {
        binding.button.text = text
    }
}

/*
 * Hosts an error message and a retry button inflated into this frame; the message comes from the
 * errorMessage XML attribute, and button taps are forwarded to the onRetry callback.
 */
package nl.ns.component.common.legacy.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.withStyledAttributes
import kotlin.jvm.JvmOverloads
import nl.ns.component.common.legacy.ui.R
import nl.ns.android.activity.databinding.LayoutErrorViewBinding

@StabilityInferred(parameters = 0)
class ErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding: LayoutErrorViewBinding =
        LayoutErrorViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Read at tap time, so it may be assigned after inflation; while null, taps do nothing.
     */
    var onRetry: (() -> Unit)? = null

    init {
        context.withStyledAttributes(attrs, R.styleable.ErrorView) {
            binding.message.text = getString(R.styleable.ErrorView_errorMessage)
        }

        binding.retryButton.setOnClickListener { onRetry?.invoke() }
    }
}

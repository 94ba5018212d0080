/*
 * Inflates an error layout into this FrameLayout and fills its message from the errorMessage XML
 * attribute. Clicks on the retry button go to the optional onRetry callback, which callers assign
 * after construction.
 */
package nl.ns.android.generic.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import nl.ns.spaghetti.R
import nl.ns.spaghetti.databinding.LayoutErrorViewBinding

class ErrorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * If onRetry is left null, a retry click does nothing.
     */
    var onRetry: (() -> Unit)? = null
    private val binding = LayoutErrorViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        context.obtainStyledAttributes(attrs, R.styleable.ErrorView).apply {
            binding.message.text = getString(R.styleable.ErrorView_errorMessage)
            // Releases the TypedArray, so it must not be read after this call.
            recycle()
        }
        binding.retryButton.setOnClickListener {
            onRetryClicked()
        }
    }

    private fun onRetryClicked() {
        onRetry?.invoke()
    }
}

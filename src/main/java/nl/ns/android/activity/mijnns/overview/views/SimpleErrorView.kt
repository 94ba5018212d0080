/*
 * Error card that takes over its parent's space. show hides every sibling that is not a
 * SimpleErrorView, records each one's earlier visibility in widgetViews, and fills in the title,
 * message and optional retry button. hide detaches the card and restores the recorded
 * visibilities. Pressing retry calls hide first and then the stored callback.
 */
package nl.ns.android.activity.mijnns.overview.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import nl.ns.android.activity.R
import nl.ns.android.activity.databinding.SimpleErrorViewBinding

class SimpleErrorView(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val binding = SimpleErrorViewBinding.inflate(LayoutInflater.from(context),this)
    /**
     * Sibling views paired with their visibility before show; hide replays these pairs.
     */
    private val widgetViews = mutableListOf<Pair<View, Int>>()
    /**
     * A value of 0 means no resource was given, and the layout's own text is kept.
     */
    private var titleResId: Int = 0
    private var messageResId: Int = 0
    private var onRetry: (() -> Unit)? = null

    private fun retry() {
        // Hides first so the retry callback starts with the content restored and this view
        // detached.
        hide()
        onRetry?.invoke()
    }

    /**
     * Removes the error without retrying and gives each sibling back the visibility it had before
     * show hid it.
     */
    fun hide() {
        (this.parent as ViewGroup).removeView(this)
        widgetViews.forEach {
            it.first.visibility = it.second
        }
    }

    init {
        orientation = VERTICAL
        val params = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        // The same card spacing is used as padding on all four sides.
        val margin = resources.getDimensionPixelSize(R.dimen.generic_card_spacing)
        setPadding(margin, margin, margin, margin)
        layoutParams = params
        binding.button.setOnClickListener { retry() }
    }

    private fun setMessageResId(value: Int) {
        messageResId = value
        if (value != 0) {
            binding.message.setText(value)
        }
    }

    private fun setTitleResId(value: Int) {
        titleResId = value
        if (value != 0) {
            binding.title.setText(value)
        }
    }

    fun show(titleResId: Int, messageResId: Int, retryAction: (() -> Unit)?) {
        // Precondition: this view must already be attached to a ViewGroup, or the cast throws.
        val parent = this@SimpleErrorView.parent as ViewGroup
        parent.children.forEach {
            // Other error views are neither hidden nor recorded.
            if (it !is SimpleErrorView) {
                widgetViews.add(it to it.visibility)
                it.visibility = GONE
            }
        }
        onRetry = retryAction
        // Without a retry action the button is hidden, so the error cannot be retried from this
        // card.
        binding.button.visibility = if (retryAction != null) VISIBLE else GONE
        setTitleResId(titleResId)
        setMessageResId(messageResId)
    }
}

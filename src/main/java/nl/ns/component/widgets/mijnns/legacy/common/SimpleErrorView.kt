package nl.ns.component.widgets.mijnns.legacy.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import nl.ns.component.common.legacy.ui.R
import nl.ns.android.activity.databinding.SimpleErrorViewBinding

class SimpleErrorView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * Each sibling paired with the visibility it had before the error was shown, so dismiss
     * restores it exactly rather than forcing VISIBLE.
     */
    private val hiddenViews = mutableListOf<Pair<View, Int>>()
    private var retryAction: (() -> Unit)? = null
    private val binding: SimpleErrorViewBinding

    private var titleResId: Int = 0
        set(value) {
            field = value
            // 0 means no resource and leaves the text from the layout untouched.
            if (field != 0) {
                binding.title.setText(field)
            }
        }
    private var messageResId: Int = 0
        set(value) {
            field = value
            if (field != 0) {
                binding.message.setText(field)
            }
        }

    init {
        binding = SimpleErrorViewBinding.inflate(LayoutInflater.from(context), this)
        this.orientation = VERTICAL
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        val padding = resources.getDimensionPixelSize(R.dimen.generic_card_spacing)
        setPadding(padding, padding, padding, padding)

        layoutParams = params
        binding.button.setOnClickListener {
            // The button is only visible when a retry action was given, so dismissing always comes
            // with a retry.
            dismiss()
        }
    }

    private fun dismiss() {
        // The retry callback runs last, so it sees the original content visible again.
        hide()
        retryAction?.invoke()
    }

    /**
     * Removes the error without retrying and gives the siblings back the visibility they had.
     */
    fun hide() {
        (parent as ViewGroup).removeView(this)
        hiddenViews.forEach { viewAndVisibility ->
            viewAndVisibility.first.visibility = viewAndVisibility.second
        }
    }

    /**
     * @param titleResId the res id for a string to use as the error title
     * @param messageResId the res id for a string to use as the error message
     * @param retryAction an optional callback, if set, a retry button is shown
     */
    fun show(titleResId: Int, messageResId: Int, retryAction: (() -> Unit)?) {
        (parent as ViewGroup).children.filter { it !is SimpleErrorView }.forEach {
            hiddenViews.add(Pair(it, it.visibility))
            it.visibility = View.GONE
        }

        this.retryAction = retryAction
        if (retryAction == null) {
            binding.button.visibility = View.GONE
        } else {
            binding.button.visibility = View.VISIBLE
        }
        this.titleResId = titleResId
        this.messageResId = messageResId
    }
}

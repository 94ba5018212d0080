/*
 * A frame layout that inflates a label layout into itself, spans the parent's width and takes a
 * fixed height from a dimension resource. setLabel changes only the label's text.
 */
package nl.ns.android.commonandroid.basicviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StringRes
import nl.ns.component.common.legacy.ui.R
import nl.ns.spaghetti.databinding.SimpleEmptyViewBinding

class SimpleEmptyView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : FrameLayout(context, attributeSet) {
    /**
     * Passing this as the parent attaches the inflated layout directly to this view.
     */
    private val binding = SimpleEmptyViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Full width, with the height read from a dimension resource when the view is constructed.
        val frameLayoutParams = LayoutParams(LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.departure_times_emptyview_height))
        layoutParams = frameLayoutParams
    }

    fun setLabel(@StringRes textResource: Int) {
        binding.label.setText(textResource)
    }
}

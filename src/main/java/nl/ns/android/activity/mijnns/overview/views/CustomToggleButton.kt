/*
 * A FrameLayout with two inflated views, one shown for on and one for off, driven by a boolean
 * state. Depending on the toggleOnClick attribute, which defaults to true, a click either flips
 * the state or re-applies the current one. Each change notifies the listener unless the caller
 * suppressed that one change.
 */
package nl.ns.android.activity.mijnns.overview.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import nl.ns.spaghetti.R
import nl.ns.spaghetti.databinding.CustomToggleButtonBinding

class CustomToggleButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var toggle: Boolean = false
    private val binding: CustomToggleButtonBinding =
        CustomToggleButtonBinding.inflate(LayoutInflater.from(context), this)

    /**
     * A one-shot switch: after one notification is skipped, setToggle sets this back to true.
     */
    private var shouldListen: Boolean = true

    var listener: OnToggleListener? = null

    init {
        // Called before the attributes are read, so the off view shows first because toggle starts
        // false.
        setTextViews()
        context.theme.obtainStyledAttributes(
            attrs, R.styleable.CustomToggleButton, 0, 0
        ).apply {
            val toggleOnClick =
                try {
                    getBoolean(R.styleable.CustomToggleButton_toggleOnClick, true)
                } finally {
                    // The TypedArray is recycled in finally, so it is released even if reading the
                    // attribute throws.
                    recycle()
                }
            // When toggleOnClick is false, a click still notifies the listener, but with the
            // unchanged state.
            if (toggleOnClick) setOnClickListener {
                setToggle(!toggle)
            } else setOnClickListener {
                // don't toggle the button when clicked
                setToggle(toggle)
            }
        }
    }

    private fun onToggleListener() {
        listener?.onToggle(toggle)
    }

    private fun setTextViews() {
        if (toggle) {
            binding.buttonOn.visibility = View.VISIBLE
            binding.buttonOff.visibility = View.GONE
        } else {
            binding.buttonOn.visibility = View.GONE
            binding.buttonOff.visibility = View.VISIBLE
        }
    }

    /**
     * Passing false skips the listener for this call only, and later changes notify it again.
     */
    fun setToggle(toggle: Boolean, shouldListen: Boolean) {
        this.shouldListen = shouldListen
        setToggle(toggle)
    }

    /**
     * The state is stored before the listener is notified, so the listener receives the new state.
     */
    private fun setToggle(toggle: Boolean) {
        this.toggle = toggle
        if (shouldListen) {
            onToggleListener()
        } else {
            shouldListen = true
        }
        // The visible view is updated after the listener runs.
        setTextViews()
    }

    interface OnToggleListener {
        fun onToggle(toggle: Boolean)
    }
}

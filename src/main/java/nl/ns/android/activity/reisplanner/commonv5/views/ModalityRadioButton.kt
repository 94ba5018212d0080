/*
 * Shows one travel-mode icon on a background that switches between states. The init block builds
 * the state background, adds a centred icon read from an XML attribute, and installs a click
 * handler. A click only moves the button from unselected to selected and then notifies the
 * listener. This class never clears the selection, so deselecting must be done by setting
 * isSelected from outside.
 */
package nl.ns.android.activity.reisplanner.commonv5.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import nl.ns.android.commonandroid.drawables.StateListDrawableBuilder
import nl.ns.spaghetti.R

/**
 * Radio button showing an icon for a modality to travel with:
 * - Unselected: a yellow button
 * - Selected or pressed: a white button
 */
class ModalityRadioButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Called only on a click that selects an unselected button, so selected is always true in this
     * class's calls.
     */
    var onModalityChangeListener: OnModalityChangeListener? = null

    init {
        background = StateListDrawableBuilder.stateListDrawable(context) {
            5f.dips(radius)
            normal {
                drawable(nl.ns.component.common.legacy.ui.R.color.ns_yellow_secondary)
            }
            pressed {
                drawable(ns_wit)
            }
            selected {
                drawable(ns_wit)
            }
        }
        val imageView = ImageView(context)
        val layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.gravity = Gravity.CENTER
        imageView.layoutParams = layoutParams
        imageView.scaleType = ImageView.ScaleType.CENTER
        addView(imageView)
        val array = context.obtainStyledAttributes(attrs, R.styleable.ModalityRadioButton)
        if (array.hasValue(R.styleable.ModalityRadioButton_modalityRadioButton_icon)) {
            val drawable = array.getResourceId(R.styleable.ModalityRadioButton_modalityRadioButton_icon, -1)
            // AppCompatResources is used so that vector drawable resources also load on older
            // platform versions.
            imageView.setImageDrawable(AppCompatResources.getDrawable(context, drawable))
        }
        array.recycle()
        // A click on a button that is already selected does nothing, so touch alone cannot
        // deselect it, and the listener is not called again.
        setOnClickListener { view: View? ->
            if (!isSelected) {
                isSelected = true
                onModalityChangeListener?.onModalityChanged(view, true)
            }
        }
    }

    interface OnModalityChangeListener {
        fun onModalityChanged(view: View?, selected: Boolean)
    }
}

/*
 * Finds or creates the two full-screen FrameLayouts used for modals inside the activity's first
 * content child, and handles hiding them on back press. getModalSupport looks both layers up by id
 * and adds any that are missing, hidden, so repeated calls reuse the same views. It returns a
 * ModalContainer that holds both views and the activity. onBackPressed treats a visible
 * transparency layer as an open modal and hides it. findActivity gets the activity from either an
 * Activity or a ModalContainer.
 */
@file:JvmName("ModalSupportKt")

package nl.ns.android.commonandroid.modals

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import nl.ns.spaghetti.R

fun Context.getModalSupport(): ModalSupport {
    // The receiver must be an Activity. Any other Context fails this cast with a
    // ClassCastException.
    var currentActivity = this as Activity
    // Modals are attached to the first child of android.R.id.content, and that child must be a
    // ViewGroup.
    val rootView = (currentActivity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)) as ViewGroup

    var modalViewHolder: ViewGroup? = rootView.findViewById<ViewGroup>(R.id.modalViewHolder)
    var modalTransparancyLayer: View? = rootView.findViewById<View>(R.id.modalTransparancyLayer)

    // When both views are missing, the layer is added before the holder, so the holder comes later
    // in child order and draws above it.
    if (modalTransparancyLayer == null) {
        modalTransparancyLayer = FrameLayout(this).apply {
            id = R.id.modalTransparancyLayer
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            setBackgroundColor(ContextCompat.getColor(this@getModalSupport, nl.ns.component.common.legacy.ui.R.color.transparent))
            visibility = View.GONE
            rootView.addView(this)
        }
    }

    if (modalViewHolder == null) {
        modalViewHolder = FrameLayout(this).apply {
            id = R.id.modalViewHolder
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            visibility = View.GONE
            rootView.addView(this)
        }
    }
    return ModalContainer(modalViewHolder, modalTransparancyLayer, currentActivity)
}

/**
 * Delegates to the animation object. The default out animation slides the holder toward the
 * bottom.
 */
fun ModalSupport.hideModalView(outAnimation: Int = nl.ns.component.common.legacy.ui.R.anim.slide_out_bottom) {
    ModalViewAndTransparancyLayerAnimation.hideModalView(this, outAnimation)
}

/**
 * Add or current activity.onBackPressed() (when returning false you know you can handle the backpress event yourself)
 */
fun ModalSupport.onBackPressed(): Boolean {
    var backPressHandled = false
    // The layer is looked up by id on the activity, not read from modalTransparancyLayer.
    val modalTransparancyLayer = findActivity().findViewById<View>(R.id.modalTransparancyLayer)

    if (null != modalTransparancyLayer) {
        if (modalTransparancyLayer.visibility == View.VISIBLE) {
            hideModalView()
            backPressHandled = true
        }
    }
    return backPressHandled
}

private fun ModalSupport.findActivity(): Activity {
    if (this is Activity) {
        return this
    }

    if (this is ModalContainer) {
        return this.activity
    }

    // Any ModalSupport that is neither an Activity nor a ModalContainer ends up here.
    throw Exception("Cannot get activity")
}

/*
 * Runs the modal hide and show animations with AnimationChain. Hiding starts the layer fade and
 * the holder's out animation together. Showing fades the layer in first and only then animates the
 * holder. Views are set to GONE in end listeners, so they stay on screen until their animation
 * finishes.
 */
package nl.ns.android.commonandroid.modals

import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.Interpolator
import androidx.compose.runtime.internal.StabilityInferred
import nl.ns.component.common.legacy.ui.R
import nl.ns.component.legacy.commonandroid.animation.AnimationChain
import nl.zenmeren.androidilib.ui.animation.EmptyAnimationListener as DefaultAnimationListener

@StabilityInferred(parameters = 1)
object ModalViewAndTransparancyLayerAnimation {

    @Deprecated(message = "Please use the ModalSupport interface that can be created from a context")
    fun hideModalView(modalViewHolder: ViewGroup, modalTransparancyLayer: View, multiplier: Double, outAnimation: Int) {
        // The layer fade always runs with multiplier 1.0 on this path.
        fadeOutTransparancyLayer(modalTransparancyLayer, 1.0)
        val hideViewChain = AnimationChain()
        // The holder animation runs for 250 with fillAfter, so its end pose holds until the
        // listener hides the holder.
        val hideSpec = AnimationChain.AnimationSpec.Builder(modalViewHolder.context, modalViewHolder, outAnimation, 250.toInt())
            .fillAfter(true)
            .multiplier(1.0)
            .interpolator(AccelerateInterpolator())
            .listener(object : DefaultAnimationListener() {
                override fun onAnimationEnd(animation: Animation?) {
                    with(modalViewHolder) {
                        // Removing all children discards the modal content, so each new modal
                        // needs its content added again.
                        removeAllViews()
                        visibility = View.GONE
                    }
                }
            })
            .build()

        hideViewChain.add(hideSpec).start()
    }

    /**
     * This is the entry point for ModalSupport callers. It forwards both views with a multiplier
     * of 1.0.
     */
    fun hideModalView(modalSupport: ModalSupport, outAnimation: Int) {
        hideModalView(modalSupport.modalViewHolder, modalSupport.modalTransparancyLayer, 1.0, outAnimation)
    }

    fun fadeOutTransparancyLayer(modalTransparancyLayer: View, multiplier: Double) {
        val fadeOutChain = AnimationChain()
        // The fade-out runs for 400 and uses the caller's multiplier.
        val fadeOutSpec = AnimationChain.AnimationSpec.Builder(modalTransparancyLayer.context, modalTransparancyLayer, R.anim.fade_out_fast, 400.toInt())
            .fillAfter(true)
            .multiplier(multiplier)
            .listener(object : DefaultAnimationListener() {
                override fun onAnimationEnd(animation: Animation?) {
                    // fillAfter keeps the layer faded until this listener sets it to GONE.
                    modalTransparancyLayer.visibility = View.GONE
                }
            })
            .build()
        fadeOutChain.add(fadeOutSpec).start()
    }

    /**
     * Nothing here sets either view to VISIBLE.
     */
    fun fadeInTransparencyLayer(modalViewHolder: View, modalTransparancyLayer: View, multiplier: Double, onAnimationEndCallback: () -> Unit, animationResource: Int, interpolator: Interpolator, duration: Int) {
        val fadeInChain = AnimationChain()
        // The fade uses modalViewHolder's context but animates the transparency layer, for 200
        // with the given multiplier.
        val fadeInSpec = AnimationChain.AnimationSpec.Builder(modalViewHolder.context, modalTransparancyLayer, nl.ns.component.common.legacy.ui.R.anim.fade_in_moderate, 200.toInt())
            .multiplier(multiplier)
            .listener(object : DefaultAnimationListener() {
                override fun onAnimationEnd(animation: Animation?) {
                    // The callback runs before the holder animation starts, so it can prepare the
                    // modal content first.
                    onAnimationEndCallback()
                    val showViewChain = AnimationChain()
                    val showSpec = AnimationChain.AnimationSpec.Builder(modalViewHolder.context, modalViewHolder, animationResource, duration)
                        .multiplier(1.0)
                        .fillAfter(true)
                        .interpolator(interpolator)
                        .build()
                    showViewChain.add(showSpec).start()
                    // Focus moves to the holder right after its show animation starts, not when
                    // that animation ends.
                    modalViewHolder.requestFocus()
                }
            }).build()
        fadeInChain.add(fadeInSpec).start()
    }
}

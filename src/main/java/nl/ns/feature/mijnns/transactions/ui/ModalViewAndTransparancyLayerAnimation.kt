/*
 * Fades out a modal's translucent overlay view using a base duration of 400 scaled by the
 * multiplier. fillAfter keeps the final faded frame, and the view is set to GONE when the
 * animation ends.
 */
package nl.ns.feature.mijnns.transactions.ui

import nl.ns.component.legacy.commonandroid.animation.AnimationChain
import android.view.View
import android.view.animation.Animation
import nl.ns.component.common.legacy.ui.R
import nl.ns.component.legacy.commonandroid.util.DefaultAnimationListener

object ModalViewAndTransparancyLayerAnimation {
    fun fadeOutTransparancyLayer(modalTransparancyLayer: View, multiplier: Double) {
        AnimationChain().add(
            AnimationChain.AnimationSpec.Builder(modalTransparancyLayer.context, modalTransparancyLayer, R.anim.fade_out_fast, 400)
                .fillAfter(true)
                .multiplier(multiplier)
                .listener(object : DefaultAnimationListener() {
                    override fun onAnimationEnd(animation: Animation) {
                        // fillAfter only keeps the faded frame drawn; GONE also removes the view
                        // from layout and touch handling.
                        modalTransparancyLayer.visibility = View.GONE
                    }
                }).build()).start()
    }
}

/*
 * Lets implementers handle only the end of an animation: start and repeat are ignored, and both a
 * normal end and a cancellation call onAnimationTerminated.
 */
package nl.ns.cardscanner.firebase.generic

import android.animation.Animator

interface SimpleAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        onAnimationTerminated(animator)
    }

    override fun onAnimationCancel(animator: Animator) {
        onAnimationTerminated(animator)
    }

    override fun onAnimationStart(animator: Animator) {
    }

    fun onAnimationTerminated(animator: Animator)
}

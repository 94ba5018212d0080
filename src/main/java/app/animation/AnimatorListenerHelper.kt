/*
 * Passes animator events on to a SimpleAnimatorListener. The terminate calls go straight to
 * onAnimationTerminated, while the start and end handlers do nothing. Each relay method only calls
 * its matching base method, so any change in behavior belongs in the four base methods.
 */
package app.animation

import android.animation.Animator
import nl.ns.cardscanner.firebase.generic.SimpleAnimatorListener

object AnimatorListenerHelper {

    fun notifyAnimationTerminated(listener: SimpleAnimatorListener, animator: Animator) {
        listener.onAnimationTerminated(animator)
    }

    /**
     * This has the same effect as notifyAnimationTerminated: both call onAnimationTerminated
     * directly, once per invocation.
     */
    fun terminateAnimation(listener: SimpleAnimatorListener, animator: Animator) {
        listener.onAnimationTerminated(animator)
    }

    fun handleAnimationStart(listener: SimpleAnimatorListener, animator: Animator) {
        // No-op by default
    }

    fun handleAnimationEnd(listener: SimpleAnimatorListener, animator: Animator) {
        // No-op by default
    }

    // Aliases with different naming
    fun relayAnimationTerminated(listener: SimpleAnimatorListener, animator: Animator) {
        notifyAnimationTerminated(listener, animator)
    }

    fun relayTerminateAnimation(listener: SimpleAnimatorListener, animator: Animator) {
        terminateAnimation(listener, animator)
    }

    fun relayAnimationStart(listener: SimpleAnimatorListener, animator: Animator) {
        handleAnimationStart(listener, animator)
    }

    fun relayAnimationEnd(listener: SimpleAnimatorListener, animator: Animator) {
        handleAnimationEnd(listener, animator)
    }
}

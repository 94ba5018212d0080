/*
 * Gives all four animator callbacks empty bodies. The class is not abstract, so it can be
 * instantiated directly as a listener that ignores every event.
 */
package nl.ns.component.common.legacy.ui.util.anim;

import android.animation.Animator;

/**
 * An {@link Animator.AnimatorListener} whose callbacks do nothing, so subclasses override only
 * the ones they need.
 */
public class EmptyAnimatorListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}

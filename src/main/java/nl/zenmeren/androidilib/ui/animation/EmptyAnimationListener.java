/*
 * Serves as a base class for animation listeners. None of its callbacks touch the animation or any
 * state, so overriding onAnimationEnd alone, for example, gives a complete listener.
 */
package nl.zenmeren.androidilib.ui.animation;

import android.view.animation.Animation;

/**
 * An {@link Animation.AnimationListener} whose callbacks do nothing, so subclasses override only
 * the ones they need.
 */
public class EmptyAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

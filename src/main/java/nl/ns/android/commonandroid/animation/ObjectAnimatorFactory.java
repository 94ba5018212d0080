/*
 * Builds an ObjectAnimator that moves a view horizontally to a given x position with the caller's
 * duration and interpolator; the caller must start it.
 */
package nl.ns.android.commonandroid.animation;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;

public final class ObjectAnimatorFactory {

    @NonNull
    public static ObjectAnimator createHorizontalMoveAnimation(View view, float xPosition, int duration, Interpolator interpolator) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat( view,  "x", xPosition);
        objectAnimator.setInterpolator(interpolator);
        objectAnimator.setDuration(duration);
        return objectAnimator;
    }
}

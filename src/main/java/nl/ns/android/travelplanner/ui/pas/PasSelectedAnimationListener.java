/*
 * Animation listener that posts a sticky PasSelectedEvent on the default EventBus once the
 * animation ends. Its start and repeat callbacks do nothing.
 */
package nl.ns.android.travelplanner.ui.pas;

import android.view.animation.Animation;

import de.greenrobot.event.EventBus;

public class PasSelectedAnimationListener implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        EventBus.getDefault().postSticky(new PasSelectedEvent());
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}

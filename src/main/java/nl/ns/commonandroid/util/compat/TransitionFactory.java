/*
 * Static helpers that construct the platform's explode, fade and slide transitions, returning a
 * fresh instance on every call.
 */
package nl.ns.commonandroid.util.compat;

import android.transition.Explode;
import android.transition.Fade;
import android.transition.Slide;

public class TransitionFactory {

    public static Explode newExplode() {
        return new Explode();
    }

    public static Fade newFade() {
        return new Fade();
    }

    /**
     * slideEdge is passed unchanged to Slide, which expects a Gravity edge constant.
     */
    public static Slide newSlide(int slideEdge) {
        return new Slide(slideEdge);
    }
}

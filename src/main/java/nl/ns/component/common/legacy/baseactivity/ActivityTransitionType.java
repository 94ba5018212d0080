package nl.ns.component.common.legacy.baseactivity;

import android.transition.Fade;
import android.transition.Slide;
import android.transition.Transition;
import android.view.Gravity;

/**
 * Each constant builds a fresh Transition on every create() call.
 */
public enum ActivityTransitionType {

    /** Default 'slide' transition. */
    SLIDE_DEFAULT {
        @Override
        public Transition create() {
            return new Slide();
        }
    },
    /** 'Slide' transition based on the bottom edge. */
    SLIDE_BOTTOM {
        @Override
        public Transition create() {
            return new Slide(Gravity.BOTTOM);
        }
    },
    /** 'Slide' transition based on the top edge. */
    SLIDE_TOP {
        @Override
        public Transition create() {
            return new Slide(Gravity.TOP);
        }
    },
    /**
     * Fades the whole view instead of sliding it from an edge.
     */
    FADE {
        @Override
        public Transition create() {
            return new Fade();
        }
    };

    /**
     * Returns a new instance per call, so callers may modify it freely.
     */
    public abstract Transition create();

}

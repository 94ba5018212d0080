package nl.ns.commonandroid.util.touchdelegate;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

import nl.ns.component.legacy.commonandroid.util.Preconditions;

/**
 * Helper to enlarge the touch (click) area of a view, without changing the layout.
 */
public final class TouchDelegateExpander {

    /**
     * Enlarge the touch area for a view (on top of itself) with a simple extra padding.
     *
     * @param parentView view that contains the touchable height or width, the the targetview. Test by moving the targetView and see if a larger extraPadding value gives a larger touch-area.
     * @param targetView view that should be clickable(this has to be a view that is clickable by design)
     * @param extraPadding   extra padding to expand the touch area in all directions(use values from R.dimen)
     */
    public static void enlargeTouchArea(final View parentView, final View targetView, final int extraPadding) {
        Preconditions.checkNotNull(parentView);
        Preconditions.checkNotNull(targetView);

        // Posted so the hit rect is read after the target has been laid out. Before layout it
        // would be empty.
        parentView.post(new Runnable() {

            // extend the clikable area of a view
            @Override
            public void run() {

                Rect rect = new Rect();
                // The hit rect is in the target's parent coordinates, so parentView should be the
                // direct parent for the area to line up. For example, with padding 10, a rect
                // (0,0,40,40) becomes (-10,-10,50,50).
                targetView.getHitRect(rect);
                rect.top -= extraPadding;
                rect.bottom += extraPadding;
                rect.left -= extraPadding;
                rect.right += extraPadding;
                // A parent holds one TouchDelegate, so a second call on the same parent replaces
                // the first target.
                parentView.setTouchDelegate(new TouchDelegate(rect, targetView));
            }
        });
    }

}

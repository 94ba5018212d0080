/*
 * Static helpers that animate a view's height to collapse or expand it, plus screen width and
 * height lookups from the default display. The shorter collapse and expand overloads fill in
 * defaults, derive a slide distance in dp from the measured height, and delegate to the full
 * versions. Each animation rewrites the view's layout params height on every frame and requests a
 * layout, so the view must already have layout params.
 */
package nl.ns.android.util;

import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.annotation.NonNull;

public class AnimUtil {

    public static void collapse(final View v) {
        collapse(v, null);
    }

    public static void collapse(final View v, final Animation.AnimationListener listener) {
        collapse(v, listener, true);
    }

    public static void collapse(final View v, final Animation.AnimationListener listener, final boolean setToGone) {
        // Converts pixels to dp: a 300 px view at density 2 gives 150 dp.
        int slideHeightDp = (int)(v.getMeasuredHeight() / v.getContext().getResources().getDisplayMetrics().density);
        collapse(v, listener, setToGone, slideHeightDp);
    }

    public static void collapse(final View v, final Animation.AnimationListener listener, final boolean setToGone, final int slideHeightDP) {
        // The height is captured once, before the animation starts. A view that has not been
        // measured yields 0 here, which gives a zero-length animation.
        final int initialHeight = v.getMeasuredHeight();

        Animation a = new Animation()
        {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the view is hidden when setToGone is true. Otherwise the else
                // branch leaves it at height 0, since initialHeight minus initialHeight is 0.
                if(Float.compare(interpolatedTime, 1f) == 0 && setToGone) {
                    v.setVisibility(View.GONE);
                } else {
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Collapse speed of 1dp/ms
        float speed = 1f;
        // An exponent of 1.5 starts the motion slowly and speeds it up, so most of the height
        // changes near the end.
        a.setInterpolator(new AccelerateInterpolator(1.5f));
        // Duration in ms equals the height in dp: 300 px at density 2 lasts 150 ms.
        a.setDuration((int)(initialHeight / speed / v.getContext().getResources().getDisplayMetrics().density));
        if(listener != null) {
            a.setAnimationListener(listener);
        }
        v.startAnimation(a);
    }

    public static void expand(final View v) {
        expand(v, null);
    }

    public static void expand(final View v, final Animation.AnimationListener listener) {
        expand(v, listener, 0);
    }

    public static void expand(final View v, final Animation.AnimationListener listener, final int startHeight) {
        v.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The slide distance leaves out the starting height: a 400 px target, a 100 px start and
        // density 2 give 150 dp.
        int slideHeightDp = (int)((v.getMeasuredHeight() - startHeight) / v.getContext().getResources().getDisplayMetrics().density);
        expand(v, listener, startHeight, slideHeightDp);
    }

    public static void expand(final View v, final Animation.AnimationListener listener, final int startHeight, final int slideHeightDP) {
        v.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final int targetHeight = v.getMeasuredHeight();
        // The height is reset to startHeight so the first frame grows from there rather than from
        // the measured size.
        v.getLayoutParams().height = startHeight;
        v.setVisibility(View.INVISIBLE);

        Animation a = new Animation()
        {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The final frame switches to WRAP_CONTENT so the view can follow later content
                // changes. Earlier frames interpolate between startHeight and the target; halfway
                // from 100 to 400 px gives 250.
                v.getLayoutParams().height = (Float.compare(interpolatedTime, 1f) == 0)
                        ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) ((targetHeight - startHeight) * interpolatedTime) + startHeight;
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Expand speed of 1dp/ms
        a.setDuration(slideHeightDP);
        a.setInterpolator(new AccelerateInterpolator(1.5f));
        if (listener != null) {
            a.setAnimationListener(listener);
        }

        v.setVisibility(View.VISIBLE);
        v.startAnimation(a);
    }

    private static Display getDisplay(@NonNull Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay();
    }

    /**
     * Reads the display width in pixels through the deprecated Display getter, hence the
     * suppression.
     */
    @SuppressWarnings("deprecation")
    public static int getScreenWidth(Context context) {
        return getDisplay(context).getWidth();
    }

    @SuppressWarnings("deprecation")
    public static int getScreenHeight(Context context) {
        return getDisplay(context).getHeight();
    }
}

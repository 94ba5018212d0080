package nl.ns.component.legacy.commonandroid.util;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.Size;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.annotation.Dimension;
import androidx.annotation.NonNull;

/**
 * Expand/collapse animations for views and screen size helpers.
 */
public final class AnimUtil {

  /**
   * @return the current window size
   */
  private static Size getScreenSize(Context context) {
    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    // On API 30 and above the window bounds are used; older versions fall back to the default
    // display size.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      Rect bounds = windowManager.getCurrentWindowMetrics().getBounds();
      return new Size(bounds.width(), bounds.height());
    } else {
      Display display = windowManager.getDefaultDisplay();
      Point size = new Point();
      display.getSize(size);
      return new Size(size.x, size.y);
    }
  }

  /**
   * Animate expanding the view in 1dp/ms speed.
   *
   * @param view to expand
   */
  public static void expand(View view) {
    expand(view, null);
  }

  /**
   * Animate expanding the view in 1dp/ms speed.
   *
   * @param view     to expand
   * @param listener to call on end
   */
  public static void expand(View view, Animation.AnimationListener listener) {
    expand(view, listener, 0);
  }

  @Dimension
  public static int getScreenHeight(@NonNull final Context context) {
    return getScreenSize(context).getHeight();
  }

  @Dimension
  public static int getScreenWidth(@NonNull final Context context) {
    return getScreenSize(context).getWidth();
  }

  /**
   * Animate collapsing the view in 1dp/ms speed, hiding on completion (see
   * {@link #collapse(View, Animation.AnimationListener, boolean)}).
   *
   * @param view to collapse
   */
  public static void collapse(View view) {
    collapse(view, null);
  }

  /**
   * Animate collapsing the view in 1dp/ms speed, hiding on completion (see
   * {@link #collapse(View, Animation.AnimationListener, boolean)}).
   *
   * @param view     to collapse
   * @param listener to call on end
   */
  public static void collapse(View view, Animation.AnimationListener listener) {
    collapse(view, listener, true);
  }

  /**
   * Animate collapsing the view in 1dp/ms speed
   *
   * @param view      to collapse
   * @param listener  to call on end
   * @param hideOnEnd should the view be hidden on collapse end
   */
  public static void collapse(View view, Animation.AnimationListener listener, boolean hideOnEnd) {
    // The duration in ms equals the height in dp, so speed is 1dp/ms; e.g. 300px at density 2
    // gives 150 ms.
    collapse(view, listener, hideOnEnd,
        (int) (view.getMeasuredHeight() / view.getContext().getResources().getDisplayMetrics().density));
  }

  /**
   * Animate expanding the view in 1dp/ms speed
   *
   * @param view       to expand
   * @param listener   to call on end
   * @param fromHeight view height to start with
   */
  public static void expand(View view, Animation.AnimationListener listener, int fromHeight) {
    // Measures at wrap-content height to find the final height before animating.
    view.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    final int targetHeight = view.getMeasuredHeight();
    // The duration is the distance in dp, e.g. 0 to 400px at density 2 gives 200 ms.
    expand(view, listener, fromHeight, (int) ((targetHeight - fromHeight) / view.getContext().getResources().getDisplayMetrics().density));
  }

  /**
   * Animate collapsing the view in 1dp/ms speed, optionally setting it to {@link View#GONE} on completion
   *
   * @param view        to collapse
   * @param listener    to call on end
   * @param hideOnEnd   should the view be hidden on collapse end
   * @param collapsedDp not used
   */
  public static void collapse(View view, Animation.AnimationListener listener, boolean hideOnEnd, int collapsedDp) {
    final int initialHeight = view.getMeasuredHeight();
    Animation a = new Animation() {

      @Override
      protected void applyTransformation(float interpolatedTime, Transformation t) {
        // On the last frame the view is hidden and its height is left as it was; without hideOnEnd
        // the height reaches 0.
        if (Float.compare(interpolatedTime, 1f) == 0 && hideOnEnd) {
          view.setVisibility(View.GONE);
        } else {
          // The height shrinks in step with the eased time from the measured height down to 0.
          view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
          view.requestLayout();
        }
      }

      @Override
      public boolean willChangeBounds() {
        return true;
      }
    };
    a.setInterpolator(new AccelerateInterpolator(1.5f));
    // Uses the measured height in dp as the time in ms, so a view not yet measured collapses at
    // once.
    a.setDuration((int) (initialHeight / view.getContext().getResources().getDisplayMetrics().density));
    if (listener != null) {
      a.setAnimationListener(listener);
    }
    view.startAnimation(a);
  }

  /**
   * Animate expanding the view over the given duration
   *
   * @param view            to expand
   * @param listener        to call on end
   * @param fromHeight      view height to start with
   * @param toHeightDefault animation duration in milliseconds
   */
  public static void expand(View view, Animation.AnimationListener listener, int fromHeight, int toHeightDefault) {
    view.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    final int targetHeight = view.getMeasuredHeight();

    // Starts at fromHeight and stays invisible until the animation is ready, so the full-size
    // content does not flash.
    view.getLayoutParams().height = fromHeight;
    view.setVisibility(View.INVISIBLE);
    Animation a = new Animation() {

      @Override
      protected void applyTransformation(float interpolatedTime, Transformation t) {
        // On the last frame the height goes back to wrap-content, so later content changes can
        // still resize the view.
        view.getLayoutParams().height = Float.compare(interpolatedTime, 1f) == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT
            : fromHeight + (int) ((targetHeight - fromHeight) * interpolatedTime);
        view.requestLayout();
      }

      @Override
      public boolean willChangeBounds() {
        return true;
      }
    };
    a.setDuration(toHeightDefault);
    a.setInterpolator(new AccelerateInterpolator(1.5f));
    if (listener != null) {
      a.setAnimationListener(listener);
    }
    view.setVisibility(View.VISIBLE);
    view.startAnimation(a);
  }
}

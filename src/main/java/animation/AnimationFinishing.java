/*
 * Tells whether an animation is done at a play time by comparing it with its duration in
 * nanoseconds.
 */
package animation;

import androidx.compose.animation.core.Animation;

public abstract class AnimationFinishing {
  public static boolean isDurationElapsed(Animation animation, long playTimeNanos) {
    // Inclusive, so a play time equal to the duration counts as elapsed.
    return playTimeNanos >= animation.getDurationNanos();
  }

  public static boolean isFinishedAt(Animation animation, long playTimeNanos) {
    return isDurationElapsed(animation, playTimeNanos);
  }
}

package animation;

import androidx.compose.animation.core.Animation;

public abstract class AnimationFinishing {
  /**
   * The animation counts as finished once the time reaches its duration, boundary included.
   */
  public static boolean isDurationElapsed(Animation animation, long j) {
    return j >= animation.getDurationNanos();
  }

  public static boolean isFinishedAt(Animation animation, long j) {
    return isDurationElapsed(animation, j);
  }
}

package tooling.animation;

import androidx.compose.ui.tooling.animation.clock.ComposeAnimationClock;

public abstract class ClockDefaults {
  /**
   * Bit 2 of i sets the second state to null. A non-null obj3 marks a super call, which is
   * unsupported and throws.
   */
  public static void setClockState(ComposeAnimationClock composeAnimationClock, Object obj, Object obj2, int i, Object obj3) {
    if ((i & 2) != 0) {
      obj2 = null;
    }
    if (obj3 == null) {
      composeAnimationClock.setStateParameters(obj, obj2);
      return;
    }
    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setStateParameters");
  }
}

package tooling.animation;

import androidx.compose.ui.tooling.animation.clock.ComposeAnimationClock;

public abstract class ClockDefaults {
  /**
   * Bit 2 of defaultsMask sets the second state to null. A non-null superCall marks a super call, which is
   * unsupported and throws.
   */
  public static void setClockState(ComposeAnimationClock composeAnimationClock, Object firstState, Object secondState, int defaultsMask, Object superCall) {
    if ((defaultsMask & 2) != 0) {
      secondState = null;
    }
    if (superCall == null) {
      composeAnimationClock.setStateParameters(firstState, secondState);
      return;
    }
    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setStateParameters");
  }
}

/*
 * Helpers over a float animation spec. One pair gives the velocity the spec reports when its
 * duration ends, and the other pair builds a vectorized form of the spec. velocityAtFinish and
 * vectorizeFloatSpec are thin forwarders to getVelocityAtDuration and newVectorizedFloatSpec.
 */
package animation;

import androidx.compose.animation.core.FloatAnimationSpec;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.animation.core.VectorizedAnimationSpec;
import androidx.compose.animation.core.VectorizedFloatAnimationSpec;

public abstract class FloatAnimations {
  public static float getVelocityAtDuration(FloatAnimationSpec floatAnimationSpec, float initialValue, float targetValue, float initialVelocity) {
    // The duration computed from the same start, target and initial velocity is fed back as the
    // play time, so the result is the velocity at the moment the animation ends.
    return floatAnimationSpec.getVelocityFromNanos(floatAnimationSpec.getDurationNanos(initialValue, targetValue, initialVelocity), initialValue, targetValue, initialVelocity);
  }

  public static VectorizedAnimationSpec vectorize(FloatAnimationSpec floatAnimationSpec, TwoWayConverter twoWayConverter) {
      return floatAnimationSpec.vectorize(twoWayConverter);
  }

  public static VectorizedFloatAnimationSpec newVectorizedFloatSpec(FloatAnimationSpec floatAnimationSpec, TwoWayConverter twoWayConverter) {
      return new VectorizedFloatAnimationSpec(floatAnimationSpec);
  }

  /**
   * Same result as getVelocityAtDuration for the same four arguments.
   */
  public static float velocityAtFinish(FloatAnimationSpec floatAnimationSpec, float initialValue, float targetValue, float initialVelocity) {
      return getVelocityAtDuration(floatAnimationSpec, initialValue, targetValue, initialVelocity);
  }

  /**
   * Forwards unchanged, so it returns a new VectorizedFloatAnimationSpec on each call.
   */
  public static VectorizedFloatAnimationSpec vectorizeFloatSpec(FloatAnimationSpec floatAnimationSpec, TwoWayConverter twoWayConverter) {
      return newVectorizedFloatSpec(floatAnimationSpec, twoWayConverter);
  }
}

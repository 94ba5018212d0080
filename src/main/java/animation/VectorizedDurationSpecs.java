/*
 * Derives timing facts for duration-based vectorized specs: the total time in nanoseconds from the
 * spec's delay plus duration in milliseconds, and the velocity at the end through
 * VectorizedAnimations. Whether the duration is fixed comes from negating
 * VectorizedFiniteSpecs.isInfiniteSpec.
 */
package animation;

import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec;

public abstract class VectorizedDurationSpecs {
  public static long durationNanosFromMillis(VectorizedDurationBasedAnimationSpec vectorizedDurationBasedAnimationSpec, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
    // Milliseconds to nanoseconds, multiplied as long
    return (vectorizedDurationBasedAnimationSpec.getDelayMillis() + vectorizedDurationBasedAnimationSpec.getDurationMillis()) * 1000000L;
  }

  public static long durationNanosForward(VectorizedDurationBasedAnimationSpec vectorizedDurationBasedAnimationSpec, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
      // Plain forward, so it always equals durationNanosFromMillis for the same spec.
      return durationNanosFromMillis(vectorizedDurationBasedAnimationSpec, initialValue, targetValue, initialVelocity);
  }

  public static AnimationVector velocityAtDurationMillis(VectorizedDurationBasedAnimationSpec vectorizedDurationBasedAnimationSpec, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
      // The generic helper asks the spec itself for its duration through getDurationNanos rather
      // than using durationNanosFromMillis.
      return VectorizedAnimations.velocityAtDuration(vectorizedDurationBasedAnimationSpec, initialValue, targetValue, initialVelocity);
  }

  /**
   * Returns the opposite of what isInfiniteSpec returns, which is always true for duration-based
   * specs.
   */
  public static boolean hasFixedDuration(VectorizedDurationBasedAnimationSpec vectorizedDurationBasedAnimationSpec) {
      return !VectorizedFiniteSpecs.isInfiniteSpec(vectorizedDurationBasedAnimationSpec);
  }
}

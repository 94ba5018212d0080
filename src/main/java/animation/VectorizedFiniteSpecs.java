/*
 * Groups helpers for finite vectorized specs: an infinity check that always answers false, its
 * alias isInfinite, and a velocity-at-end lookup delegated to VectorizedAnimations.
 */
package animation;

import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.VectorizedFiniteAnimationSpec;

public abstract class VectorizedFiniteSpecs {
  public static boolean isInfiniteSpec(VectorizedFiniteAnimationSpec vectorizedFiniteAnimationSpec) {
    // Returns false for any spec regardless of its contents; hasFixedDuration in
    // VectorizedDurationSpecs negates this value.
    return false;
  }

  public static AnimationVector velocityAtFiniteDuration(VectorizedFiniteAnimationSpec vectorizedFiniteAnimationSpec, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
      return VectorizedAnimations.velocityAtDuration(vectorizedFiniteAnimationSpec, initialValue, targetValue, initialVelocity);
  }

  public static boolean isInfinite(VectorizedFiniteAnimationSpec vectorizedFiniteAnimationSpec) {
      return isInfiniteSpec(vectorizedFiniteAnimationSpec);
  }
}

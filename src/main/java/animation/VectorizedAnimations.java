/*
 * Computes the velocity vector that a vectorized animation spec reports at the end of its
 * duration. VectorizedDurationSpecs and VectorizedFiniteSpecs reuse velocityAtDuration.
 */
package animation;

import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.VectorizedAnimationSpec;

public abstract class VectorizedAnimations {
  public static AnimationVector velocityAtDuration(VectorizedAnimationSpec vectorizedAnimationSpec, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
      // The duration is derived first from the same three vectors and then used as the play time,
      // so both calls must receive identical inputs.
      return vectorizedAnimationSpec.getVelocityFromNanos(vectorizedAnimationSpec.getDurationNanos(initialValue, targetValue, initialVelocity), initialValue, targetValue, initialVelocity);
  }

  public static AnimationVector velocityAtFinish(VectorizedAnimationSpec vectorizedAnimationSpec, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
      return velocityAtDuration(vectorizedAnimationSpec, initialValue, targetValue, initialVelocity);
  }
}

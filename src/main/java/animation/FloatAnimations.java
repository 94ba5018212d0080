package animation;

import androidx.compose.animation.core.FloatAnimationSpec;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.animation.core.VectorizedAnimationSpec;
import androidx.compose.animation.core.VectorizedFloatAnimationSpec;

public abstract class FloatAnimations {
  /**
   * Evaluates velocity at the spec's computed duration for these start, end and initial-velocity
   * values, which is the velocity at the finish.
   */
  public static float getVelocityAtDuration(FloatAnimationSpec floatAnimationSpec, float f, float f2, float f3) {
    return floatAnimationSpec.getVelocityFromNanos(floatAnimationSpec.getDurationNanos(f, f2, f3), f, f2, f3);
  }

  /**
   * Delegates to the spec, so the converter decides how the float maps to a vector.
   */
  public static VectorizedAnimationSpec vectorize(FloatAnimationSpec floatAnimationSpec, TwoWayConverter twoWayConverter) {
      return floatAnimationSpec.vectorize(twoWayConverter);
  }

  /**
   * The converter is ignored; the new vectorized spec wraps the float spec directly.
   */
  public static VectorizedFloatAnimationSpec newVectorizedFloatSpec(FloatAnimationSpec floatAnimationSpec, TwoWayConverter twoWayConverter) {
      return new VectorizedFloatAnimationSpec(floatAnimationSpec);
  }

  public static float velocityAtFinish(FloatAnimationSpec floatAnimationSpec, float f, float f2, float f3) {
      return getVelocityAtDuration(floatAnimationSpec, f, f2, f3);
  }

  /**
   * Alias of newVectorizedFloatSpec, so the converter is ignored here too.
   */
  public static VectorizedFloatAnimationSpec vectorizeFloatSpec(FloatAnimationSpec floatAnimationSpec, TwoWayConverter twoWayConverter) {
      return newVectorizedFloatSpec(floatAnimationSpec, twoWayConverter);
  }
}

package animation;

import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.VectorizedAnimationSpec;

public abstract class VectorizedAnimations {
  /**
   * Velocity is sampled at the spec's own duration for these start, end and initial-velocity
   * vectors, so it gives the velocity at the end of the animation.
   */
  public static AnimationVector velocityAtDuration(VectorizedAnimationSpec vectorizedAnimationSpec, AnimationVector animationVector, AnimationVector animationVector2, AnimationVector animationVector3) {
      return vectorizedAnimationSpec.getVelocityFromNanos(vectorizedAnimationSpec.getDurationNanos(animationVector, animationVector2, animationVector3), animationVector, animationVector2, animationVector3);
  }

  /**
   * Same result as velocityAtDuration, under a name that says it is the finishing velocity.
   */
  public static AnimationVector velocityAtFinish(VectorizedAnimationSpec vectorizedAnimationSpec, AnimationVector animationVector, AnimationVector animationVector2, AnimationVector animationVector3) {
      return velocityAtDuration(vectorizedAnimationSpec, animationVector, animationVector2, animationVector3);
  }
}

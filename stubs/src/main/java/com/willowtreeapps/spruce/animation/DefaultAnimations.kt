// Stand-in for Spruce (com.willowtreeapps.spruce:spruce-android), not that library's code.
package com.willowtreeapps.spruce.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View

object DefaultAnimations {
    /** Shrinks the view from slightly enlarged to its normal size. */
    @JvmStatic
    fun shrinkAnimator(view: View, duration: Long): Animator =
        ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1.1f, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.1f, 1f),
        ).setDuration(duration)
}

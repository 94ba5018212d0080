// Stand-in for Spruce (com.willowtreeapps.spruce:spruce-android), not that library's code.
package com.willowtreeapps.spruce

import android.animation.Animator
import android.animation.AnimatorSet
import android.view.ViewGroup
import com.willowtreeapps.spruce.sort.SortFunction

/**
 * Choreographs the children of a view group: every given animator is run on each child, the
 * children staggered in the order and with the delays that the sort function gives.
 */
class Spruce private constructor(
    private val viewGroup: ViewGroup,
    private val sortFunction: SortFunction,
    private val animators: List<Animator>,
) {
    private fun start(): Animator {
        val children = (0 until viewGroup.childCount).map(viewGroup::getChildAt)
        val set = AnimatorSet()
        set.playTogether(
            sortFunction.getTimeOffsets(children).flatMap { (child, offset) ->
                animators.map { animator ->
                    animator.clone().apply {
                        setTarget(child)
                        startDelay += offset
                    }
                }
            },
        )
        set.start()
        return set
    }

    class SpruceBuilder(private val viewGroup: ViewGroup) {
        private var sortFunction: SortFunction? = null
        private var animators: List<Animator> = emptyList()

        fun sortWith(function: SortFunction) = apply { sortFunction = function }

        fun animateWith(vararg animators: Animator) = apply { this.animators = animators.toList() }

        fun start(): Animator {
            val sort = checkNotNull(sortFunction) { "A sort function is required" }
            return Spruce(viewGroup, sort, animators).start()
        }
    }
}

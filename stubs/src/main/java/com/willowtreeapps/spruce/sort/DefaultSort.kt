// Stand-in for Spruce (com.willowtreeapps.spruce:spruce-android), not that library's code.
package com.willowtreeapps.spruce.sort

import android.view.View

/** Gives each child its start delay, in milliseconds. */
interface SortFunction {
    fun getTimeOffsets(children: List<View>): List<Pair<View, Long>>
}

/** The children in layout order, each one [interObjectDelay] ms after the one before. */
open class DefaultSort(private val interObjectDelay: Long) : SortFunction {
    override fun getTimeOffsets(children: List<View>) =
        children.mapIndexed { index, child -> child to index * interObjectDelay }
}

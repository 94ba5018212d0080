/*
 * Maps a small set of shared rating instances to a drawable, a tint and a string resource. Each
 * lookup matches with when on this, which compares by equals; equals is not overridden, so the
 * match is by reference. Only the companion instances hit their branches, and any other instance,
 * even with the same value, takes the else branch.
 */
package nl.ns.nessie.components.leaf

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import nl.ns.nessie.components.R
import nl.ns.nessie.theme.NesTokens

class NesLeafRating(private val value: Int) {

    @get:DrawableRes
    val icon: Int
        get() = when (this) {
            one -> R.drawable.ic_nes_32x32_leaf_1
            two -> R.drawable.ic_nes_32x32_leaf_2
            three -> R.drawable.ic_nes_32x32_leaf_3
            else -> R.drawable.ic_nes_32x32_leaf_unknown
        }

    val color: Color
        /**
         * The getter is composable because the tint is read from NesTokens during composition;
         * ratings one to three share the same success colour.
         */
        @Composable
        get() = when (this) {
            one -> NesTokens.colors.systemSuccessSubdued
            two -> NesTokens.colors.systemSuccessSubdued
            three -> NesTokens.colors.systemSuccessSubdued
            else -> NesTokens.colors.contentTextGentle
        }

    val contentDescription: Int
        get() = when (this) {
            one -> R.string.nes_leaf_rating1
            two -> R.string.nes_leaf_rating2
            three -> R.string.nes_leaf_rating3
            else -> R.string.nes_leaf_unknown
        }

    /**
     * Unlike the other lookups, this one names unknown, so only instances outside the companion
     * set print Invalid.
     */
    override fun toString(): String = when (this) {
        one -> "One"
        two -> "Two"
        three -> "Three"
        unknown -> "Unknown"
        else -> "Invalid"
    }

    companion object {
        val one: NesLeafRating = NesLeafRating(1)
        val two: NesLeafRating = NesLeafRating(2)
        val three: NesLeafRating = NesLeafRating(3)
        val unknown: NesLeafRating = NesLeafRating(4)
    }
}

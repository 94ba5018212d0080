/*
 * Keeps four shared crowding levels in the companion object and maps each to a label, icon, string
 * resources and a theme color. Every lookup is a when on this, which uses equals; equals is not
 * overridden, so matching is by reference. An instance built elsewhere, even with level 1, matches
 * none of the four.
 */
package nl.ns.nessie.components.rush

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import nl.ns.nessie.components.R
import nl.ns.nessie.theme.NesTokens

class NesRushStatus(private val level: Int) {
    companion object {
        val calm = NesRushStatus(1)
        val average = NesRushStatus(2)
        val busy = NesRushStatus(3)
        val unknown = NesRushStatus(4)
    }

    /**
     * Unlike the resource getters below, this has no fallback to Unknown: any instance other than
     * the four prints "Invalid".
     */
    override fun toString(): String {
        return when (this) {
            calm -> "Calm"
            average -> "Average"
            busy -> "Busy"
            unknown -> "Unknown"
            else -> "Invalid"
        }
    }

    /**
     * Icon, content description and text all send unknown and any unmatched instance to the
     * unknown resource.
     */
    @get:DrawableRes
    val icon: Int
        get() = when (this) {
            calm -> R.drawable.ic_nes_cropped_rush_1
            average -> R.drawable.ic_nes_cropped_rush_2
            busy -> R.drawable.ic_nes_cropped_rush_3
            else -> R.drawable.ic_nes_cropped_rush_unknown
        }

    @get:StringRes
    val contentDescription: Int
        get() = when (this) {
            calm -> R.string.nes_rush_contentdescription_calm
            average -> R.string.nes_rush_contentdescription_average
            busy -> R.string.nes_rush_contentdescription_busy
            else -> R.string.nes_rush_contentdescription_unknown
        }

    @get:StringRes
    val text: Int
        get() = when (this) {
            calm -> R.string.nes_rush_calm
            average -> R.string.nes_rush_average
            busy -> R.string.nes_rush_busy
            else -> R.string.nes_rush_unknown
        }

    @Composable
    fun getColor() = when (this) {
        calm -> NesTokens.colors.systemSuccessDefault
        average -> NesTokens.colors.systemAttentionDefault
        busy -> NesTokens.colors.systemCriticalSubdued
        else -> NesTokens.colors.contentTextSubtle
    }
}

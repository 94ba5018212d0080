/*
 * Describes the shared-mobility subtypes with a drawable, pill colors and a readable name, each
 * chosen by comparing against the companion instances. The colors getter is composable because it
 * reads the theme tokens of the current composition, so it can only be read inside a composable.
 * Check has colors and a name but no icon, so a Check pill must be drawn without one.
 */
package nl.ns.nessie.components.chip

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import nl.ns.nessie.components.R
import nl.ns.nessie.theme.NesTokens

/**
 * Inline value class over an Int; only the companion instances exist because the constructor is
 * private, so any other value maps to the fallbacks.
 */
@JvmInline
value class NesJourneyModalitySharedSubtype private constructor(@Suppress("unused") private val value: Int) {
    /**
     * Null when no icon is defined for the subtype, so callers must handle a missing icon.
     */
    val icon: Int?
        @DrawableRes
        get() = when (this) {
            OVFiets -> R.drawable.ic_nes_32x32_ov_fiets
            // Dott shows the generic bike-share drawable.
            Dott -> R.drawable.ic_nes_32x32_bike_share
            Car -> R.drawable.ic_nes_32x32_car
            else -> null
        }

    /**
     * Each shared mode has its own colour; an unknown subtype takes the default pill colours.
     */
    @get:Composable
    val colors: NesJourneyPillColors
        get() = when (this) {
            // Every defined subtype keeps modalityColorText as content color and changes only the
            // background; an unknown value leaves both to the defaults of journeyPillColors.
            OVFiets -> NesJourneyPillDefaults.journeyPillColors(
                backgroundColor = NesTokens.applied.modalityColorSharedBike,
                contentColor = NesTokens.applied.modalityColorText,
            )
            Dott -> NesJourneyPillDefaults.journeyPillColors(
                backgroundColor = NesTokens.applied.modalityColorDott,
                contentColor = NesTokens.applied.modalityColorText,
            )
            Check -> NesJourneyPillDefaults.journeyPillColors(
                backgroundColor = NesTokens.applied.modalityColorCheck,
                contentColor = NesTokens.applied.modalityColorText,
            )
            Car -> NesJourneyPillDefaults.journeyPillColors(
                backgroundColor = NesTokens.applied.modalityColorSharedCar,
                contentColor = NesTokens.applied.modalityColorText,
            )
            else -> NesJourneyPillDefaults.journeyPillColors()
        }

    override fun toString() =
        when (this) {
            OVFiets -> "OVFiets"
            Dott -> "Dott"
            Check -> "Check"
            Car -> "Car"
            else -> "Invalid"
        }

    /**
     * The numbers only tell the instances apart; a new subtype needs a branch in icon, colors and
     * toString.
     */
    companion object {
        val OVFiets = NesJourneyModalitySharedSubtype(1)
        val Dott = NesJourneyModalitySharedSubtype(2)
        val Check = NesJourneyModalitySharedSubtype(3)
        val Car = NesJourneyModalitySharedSubtype(4)
    }
}

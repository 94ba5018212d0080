/*
 * Gives the own-vehicle subtypes, Bike and Car, a drawable and a readable name; any other value
 * gets a null icon and "Invalid".
 */
package nl.ns.nessie.components.chip

import androidx.annotation.DrawableRes
import nl.ns.nessie.components.R

/**
 * Inline value class over an Int; only the companion instances exist because the constructor is
 * private, so any other value maps to the fallbacks.
 */
@JvmInline
value class NesJourneyModalityOwnSubtype private constructor(@Suppress("unused") private val value: Int) {
    /**
     * Null when no icon is defined for the subtype, so callers must handle a missing icon.
     */
    val icon: Int?
        @DrawableRes
        get() = when (this) {
            // Bike uses the detail bike drawable, not a 32x32 one like Car.
            Bike -> R.drawable.ic_nes_detail_bike
            Car -> R.drawable.ic_nes_32x32_car
            else -> null
        }

    override fun toString() =
        when (this) {
            Bike -> "Bike"
            Car -> "Car"
            else -> "Invalid"
        }

    /**
     * The numbers only tell the instances apart and are not used elsewhere.
     */
    companion object {
        val Bike = NesJourneyModalityOwnSubtype(1)
        val Car = NesJourneyModalityOwnSubtype(2)
    }
}

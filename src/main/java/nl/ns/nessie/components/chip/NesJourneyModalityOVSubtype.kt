/*
 * Maps each public-transport subtype to its 32x32 drawable and a readable name. Both lookups
 * compare against the companion instances, so any other value gets no icon and prints as
 * "Invalid".
 */
package nl.ns.nessie.components.chip

import androidx.annotation.DrawableRes
import nl.ns.nessie.components.R

/**
 * Inline value class over an Int; only the companion instances exist because the constructor is
 * private, so any other value maps to the fallbacks.
 */
@JvmInline
value class NesJourneyModalityOVSubtype private constructor(@Suppress("unused") private val value: Int) {
    /**
     * Null when no icon is defined for the subtype, so callers must handle a missing icon.
     */
    val icon: Int?
        @DrawableRes
        get() = when (this) {
            Bus -> R.drawable.ic_nes_32x32_bus
            Tram -> R.drawable.ic_nes_32x32_tram
            Metro -> R.drawable.ic_nes_32x32_metro
            Ferry -> R.drawable.ic_nes_32x32_ferry
            Taxi -> R.drawable.ic_nes_32x32_taxi
            else -> null
        }

    override fun toString() =
        when (this) {
            Bus -> "Bus"
            Tram -> "Tram"
            Metro -> "Metro"
            Ferry -> "Ferry"
            Taxi -> "Taxi"
            else -> "Invalid"
        }

    /**
     * The numbers only tell the instances apart and matter nowhere else; a new subtype needs its
     * own branch in icon and toString, or it falls to null and "Invalid".
     */
    companion object {
        val Bus = NesJourneyModalityOVSubtype(1)
        val Tram = NesJourneyModalityOVSubtype(2)
        val Metro = NesJourneyModalityOVSubtype(3)
        val Ferry = NesJourneyModalityOVSubtype(4)
        val Taxi = NesJourneyModalityOVSubtype(5)
    }
}

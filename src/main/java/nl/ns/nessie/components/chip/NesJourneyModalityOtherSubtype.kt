/*
 * Holds a single subtype, Taxi, with its 32x32 drawable and readable name; any other value has no
 * icon and prints as "Invalid".
 */
package nl.ns.nessie.components.chip

import androidx.annotation.DrawableRes
import nl.ns.nessie.components.R

/**
 * Inline value class over an Int; only the companion instances exist because the constructor is
 * private, so any other value maps to the fallbacks.
 */
@JvmInline
value class NesJourneyModalityOtherSubtype private constructor(@Suppress("unused") private val value: Int) {
    /**
     * Null when no icon is defined for the subtype, so callers must handle a missing icon.
     */
    val icon: Int?
        @DrawableRes
        get() = when (this) {
            Taxi -> R.drawable.ic_nes_32x32_taxi
            else -> null
        }

    override fun toString() =
        when (this) {
            Taxi -> "Taxi"
            else -> "Invalid"
        }

    companion object {
        /**
         * Taxi is 1 here and 5 in the public-transport subtype; the numbers are local to each
         * class, which are separate types.
         */
        val Taxi = NesJourneyModalityOtherSubtype(1)
    }
}

/*
 * Names two train subtypes as fixed instances over a private Int, and gives each a cropped train
 * icon and a display name.
 */
package nl.ns.nessie.components.chip

import androidx.annotation.DrawableRes
import nl.ns.nessie.components.R

@JvmInline
value class NesJourneyModalityTrainSubtype private constructor(@Suppress("unused") private val value: Int) {
    /**
     * Matches by the wrapped Int, and since this is not an enum the when needs an else branch,
     * which yields null.
     */
    val icon: Int?
        @DrawableRes
        get() = when (this) {
            Intercity -> R.drawable.ic_nes_cropped_train_ic_alt
            Sprinter -> R.drawable.ic_nes_cropped_train_spr_alt
            else -> null
        }

    override fun toString() =
        when (this) {
            Intercity -> "Intercity"
            Sprinter -> "Sprinter"
            else -> "Invalid"
        }

    companion object {
        val Intercity = NesJourneyModalityTrainSubtype(1)
        val Sprinter = NesJourneyModalityTrainSubtype(2)
    }
}

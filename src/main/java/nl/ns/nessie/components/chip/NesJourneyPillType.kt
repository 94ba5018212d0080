/*
 * Models journey pill kinds as a sealed hierarchy: every type carries a modality, and all but
 * Transfer also carry a subtype. getColors and icon read colours and a drawable from the subtype
 * or the modality.
 */
package nl.ns.nessie.components.chip

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import nl.ns.nessie.theme.NesTokens

sealed class NesJourneyPillType(private val modality: NesJourneyPillModality) {
    sealed class PublicTransport(modality: NesJourneyPillModality) : NesJourneyPillType(modality) {
        data class Train(val subtype: NesJourneyModalityTrainSubtype) : PublicTransport(NesJourneyPillModality.Train)
        data class OV(val subtype: NesJourneyModalityOVSubtype) : PublicTransport(NesJourneyPillModality.OV)
    }

    sealed class Modality(modality: NesJourneyPillModality) : NesJourneyPillType(modality) {
        data class Own(val subtype: NesJourneyModalityOwnSubtype) :
            Modality(modality = NesJourneyPillModality.Own)

        data class Shared(val subtype: NesJourneyModalitySharedSubtype) :
            Modality(modality = NesJourneyPillModality.Shared)

        data class Other(val subtype: NesJourneyModalityOtherSubtype) :
            Modality(modality = NesJourneyPillModality.Other)
    }

    object Transfer : NesJourneyPillType(modality = NesJourneyPillModality.Transfer)

    @Composable
    fun getColors(cancelled: Boolean) = if (cancelled) {
        NesJourneyPillDefaults.journeyPillColors(
            backgroundColor = NesTokens.applied.modalityColorCancelledBackground,
            contentColor = NesTokens.applied.modalityColorCancelledText,
        )
    } else {
        // Shared is the only type whose colours come from its subtype; every other type uses its
        // modality's colours.
        when (this) {
            is Modality.Shared -> subtype.colors
            else -> modality.colors
        }
    }

    /**
     * The when covers every sealed subclass, so a new type needs a branch here; Transfer returns
     * null, meaning no icon.
     */
    @get:DrawableRes
    val icon: Int?
        get() = when (this) {
            is PublicTransport.Train -> subtype.icon
            is PublicTransport.OV -> subtype.icon
            is Modality.Own -> subtype.icon
            is Modality.Shared -> subtype.icon
            is Modality.Other -> subtype.icon
            is Transfer -> null
        }
}

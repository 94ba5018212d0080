/*
 * Defines six journey modalities as fixed instances over a private Int, and gives each a display
 * name and pill colors. The colors come from NesJourneyPillDefaults.journeyPillColors fed with
 * theme tokens, so the getter must be read inside a composable.
 */
package nl.ns.nessie.components.chip

import androidx.compose.runtime.Composable
import nl.ns.nessie.theme.NesTokens

/**
 * The modality of a journey pill
 */
@JvmInline
value class NesJourneyPillModality private constructor(private val value: Int) {

    /**
     * The colors derived from the modality
     */
    @get:Composable
    val colors: NesJourneyPillColors
        get() = when (this) {
            // Train passes the same NS tokens that journeyPillColors takes as defaults, so its
            // result equals the else branch.
            Train -> {
                NesJourneyPillDefaults.journeyPillColors(
                    backgroundColor = NesTokens.applied.modalityColorNsBackground,
                    contentColor = NesTokens.applied.modalityColorNsText,
                )
            }

            // OV and Own differ only in background and share the plain modality text token.
            OV -> {
                NesJourneyPillDefaults.journeyPillColors(
                    backgroundColor = NesTokens.applied.modalityColorOv,
                    contentColor = NesTokens.applied.modalityColorText,
                )
            }

            Own -> {
                NesJourneyPillDefaults.journeyPillColors(
                    backgroundColor = NesTokens.applied.modalityColorOwnTransport,
                    contentColor = NesTokens.applied.modalityColorText,
                )
            }

            // Other and Transfer share a neutral pair from the general color tokens. Shared has no
            // branch, so it reaches else and gets the NS defaults.
            Other, Transfer -> {
                NesJourneyPillDefaults.journeyPillColors(
                    backgroundColor = NesTokens.colors.contentBackgroundAlphaSubtle,
                    contentColor = NesTokens.colors.contentTextDefault,
                )
            }

            else -> NesJourneyPillDefaults.journeyPillColors()
        }

    override fun toString(): String = when (this) {
        Train -> "Train"
        OV -> "OV"
        Own -> "Own"
        Shared -> "Shared"
        Other -> "Other"
        Transfer -> "Transfer"
        else -> "Invalid"
    }

    /**
     * Each instance wraps a distinct Int from 1 to 6, and equality and when matching compare that
     * Int.
     */
    companion object {

        /**
         * Train modality
         */
        val Train = NesJourneyPillModality(1)

        /**
         * Public transport modality
         */
        val OV = NesJourneyPillModality(2)

        /**
         * Own transport modality
         */
        val Own = NesJourneyPillModality(3)

        /**
         * Shared modality
         */
        val Shared = NesJourneyPillModality(4)

        /**
         * Other modality
         */
        val Other = NesJourneyPillModality(5)

        /**
         * Transfer modality
         */
        val Transfer = NesJourneyPillModality(6)
    }
}

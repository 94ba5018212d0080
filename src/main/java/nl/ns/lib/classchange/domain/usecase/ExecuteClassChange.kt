/*
 * Changes the travel class for the selected OV card. It resolves the card, picks the identifier
 * the backend expects for its card type, and passes that identifier to the repository with the
 * requested class, duration and end date. Any Exception thrown along the way, such as a missing
 * card or token, comes back as a failed Result instead of escaping.
 */
package nl.ns.lib.classchange.domain.usecase

import nl.ns.lib.classchange.domain.ClassChangeRepository
import nl.ns.lib.classchange.domain.model.ExecuteClassChangeResult
import nl.ns.lib.mijnns.CardType
import nl.ns.lib.mijnns.legacy.usecase.GetSelectedOvCard

class ExecuteClassChange(
    private val repository: ClassChangeRepository,
    private val getSelectedOvCard: GetSelectedOvCard,
) {
    suspend operator fun invoke(
        requestedClass: Int,
        duration: String,
        endDate: String?,
    ): Result<ExecuteClassChangeResult> =
        try {
            val chipcard = getSelectedOvCard() ?: throw IllegalArgumentException(CARD_IS_NEEDED)

            // Chipcards are identified by card number and OV-pas cards by their mToken, while EMV
            // cards cannot change class.
            val cardIdentifier = when (chipcard.cardType) {
                CardType.OV_CHIPCARD_CONSUMER,
                CardType.OV_CHIPCARD_BUSINESS,
                -> chipcard.cardNumber

                CardType.OV_PAS_CONSUMER,
                CardType.OV_PAS_BUSINESS,
                -> chipcard.mToken ?: throw IllegalArgumentException(OV_PAS_MTOKEN_IS_NEEDED)

                CardType.EMV -> throw IllegalStateException(EMV_IS_NOT_SUPPORTED_FOR_CLASS_CHANGE)
            }

            repository.changeClassStatus(
                cardIdentifier,
                chipcard.cardType,
                requestedClass,
                duration,
                endDate,
            )
        } catch (e: Exception) {
            Result.failure(e)
        }
}

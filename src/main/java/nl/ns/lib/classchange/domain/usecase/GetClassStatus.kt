/*
 * Fetches the class status for the selected OV card. It resolves the card identifier by card type
 * in the same way as ExecuteClassChange, then queries the repository, and failures are returned as
 * a failed Result.
 */
package nl.ns.lib.classchange.domain.usecase

import java.util.concurrent.CancellationException
import nl.ns.lib.classchange.domain.ClassChangeRepository
import nl.ns.lib.classchange.domain.model.ClassChangeStatus
import nl.ns.lib.mijnns.CardType
import nl.ns.lib.mijnns.legacy.usecase.GetSelectedOvCard

class GetClassStatus(private val repository: ClassChangeRepository, private val getSelectedOvCard: GetSelectedOvCard) {
    suspend operator fun invoke(): Result<ClassChangeStatus> {
        return try {
            val chipcard = getSelectedOvCard() ?: throw IllegalArgumentException(CARD_IS_NEEDED)
            val cardIdentifier = when (chipcard.cardType) {
                CardType.OV_CHIPCARD_CONSUMER,
                CardType.OV_CHIPCARD_BUSINESS,
                -> chipcard.cardNumber

                CardType.OV_PAS_CONSUMER,
                CardType.OV_PAS_BUSINESS,
                -> chipcard.mToken ?: throw IllegalArgumentException(OV_PAS_MTOKEN_IS_NEEDED)

                CardType.EMV -> throw IllegalStateException(EMV_IS_NOT_SUPPORTED_FOR_CLASS_CHANGE)
            }

            repository.getClassChangeStatus(cardIdentifier, chipcard.cardType)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}

/*
 * Activates the bike service for a card in one step. It maps the card type, sends the activation
 * with the configured language code, and then registers the card for push.
 */
package nl.ns.lib.ovfiets.domain.usecase

import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.lib.mijnns.CardType
import nl.ns.lib.ovfiets.domain.OvFietsRepository

public class OvFietsOneClickActivation(
    private val ovFietsRepository: OvFietsRepository,
    private val subscribeForPush: SubscribeForPush,
    private val getConfiguredLanguage: GetConfiguredLanguage,
) {

    public suspend operator fun invoke(
        cardNumber: String,
        ovChipCardType: CardType,
    ): Result<Unit> {
        // Only the consumer and business chipcard types map to a service type. Any other type
        // returns a failure before the repository is called.
        val ovFietsCardType = when (ovChipCardType) {
            CardType.OV_CHIPCARD_CONSUMER -> "consumer"
            CardType.OV_CHIPCARD_BUSINESS -> "business"
            else -> return Result.failure(IllegalStateException("ovfiets service can't be activated with credit card"))
        }

        val language = getConfiguredLanguage().code

        ovFietsRepository.activate(
            ovChipCardType = ovFietsCardType,
            cardNumber = cardNumber,
            language = language
        ).onFailure {
            // Returns from invoke itself, so push registration is skipped when activation fails.
            return Result.failure(it)
        }

        // Its Result is discarded, so a failed push registration still yields success.
        subscribeForPush(cardNumber = cardNumber)

        return Result.success(Unit)
    }
}

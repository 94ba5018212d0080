/*
 * Fetches the check-in status of a card from one of two customer APIs, chosen by card type, and
 * maps the payload with CardStatusMapper. Before mapping, it copies the encrypted chip id from the
 * response onto the card and persists the card through OvChipCardsPreferences. The card object
 * passed in is therefore changed as a side effect of a status lookup.
 */
package nl.ns.android.activity.mijnns.data.cico

import androidx.compose.runtime.internal.StabilityInferred
import nl.ns.lib.mijnns.data.legacy.OvChipCardsPreferences
import nl.ns.component.widgets.mijnns.legacy.checkedin.CardStatusProvider
import nl.ns.feature.mijnns.legacy.customerapi.CustomerConsumerAuthApiService
import nl.ns.lib.authentication.data.network.CustomerBusinessAuthApiService
import nl.ns.lib.authentication.data.network.response.auth.CardStatusResponse
import nl.ns.lib.mijnns.cico.CardStatus
import nl.ns.lib.mijnns.legacy.MyOvChipcard

@StabilityInferred(parameters = 0)
internal class CardStatusProviderImpl(
    private val customerBusinessApi: CustomerBusinessAuthApiService,
    private val customerConsumerApi: CustomerConsumerAuthApiService,
    private val cardStatusMapper: CardStatusMapper,
) : CardStatusProvider {
    override suspend fun getCardStatus(
        card: MyOvChipcard
    ): CardStatus {
        // Every type other than BUSINESS goes to the consumer API with both engraved number and
        // encrypted chip id; business cards send only the card number.
        val payload: CardStatusResponse = if (card.type != MyOvChipcard.OvChipcardType.BUSINESS) {
            customerConsumerApi.getCardStatus(
                engravedId = card.cardNumber,
                encryptedChipId = card.encryptedChipId,
            )
        } else {
            customerBusinessApi.getBusinesCardStatus(
                cardNumber = card.cardNumber,
            )
        }.payload
            .saveCardData(card)

        return cardStatusMapper.transform(payload)
    }

    // Stores the chip id from the response on the card when the card does not have one yet
    private fun CardStatusResponse.saveCardData(card: MyOvChipcard): CardStatusResponse {
        // An id already on the card is never replaced, and nothing is written when the response
        // carries no id.
        if (card.encryptedChipId.isNullOrEmpty() && this.encryptedChipId != null) {
            card.encryptedChipId = this.encryptedChipId
            OvChipCardsPreferences.updateCard(card)
        }
        return this
    }
}

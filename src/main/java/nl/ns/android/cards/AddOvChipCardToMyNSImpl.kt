/*
 * Adds an OV-chipcard to the customer's account through the card service. On success it marks the
 * card auto-imported, stores it locally, applies any custom name and refreshes the consumer cards.
 * The service Result is returned unchanged in both branches, and any exception thrown later
 * becomes Result.failure, except for cancellation.
 */
package nl.ns.android.cards

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.CancellationException
import nl.ns.feature.mijnns.legacy.card.MijnNsCardServiceProvider
import nl.ns.feature.mijnns.legacy.customerapi.AddCardToMyNsRequest
import nl.ns.framework.account.usecase.RefreshConsumerCards
import nl.ns.lib.mijnns.data.customerapi.exception.CustomerApiException
import nl.ns.lib.mijnns.data.customerapi.exception.ErrorType
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.legacy.usecase.AddOvChipCardToMyNS

class AddOvChipCardToMyNSImpl(
    private val saveCardLocally: SaveCardLocally,
    private val refreshCardAndSaveCustomName: RefreshCardAndSaveCustomName,
    private val refreshConsumerCards: RefreshConsumerCards,
    private val cardServiceProvider: MijnNsCardServiceProvider,
) : AddOvChipCardToMyNS {
    @SuppressLint("SimpleDateFormat")
    override suspend fun invoke(card: MyOvChipcard): Result<Unit> {
        return try {
            // Locale.US keeps the four-digit year, month and day digits the same whatever the
            // device locale.
            val date = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val addCardToMyNsRequest = AddCardToMyNsRequest(
                card.cardNumber,
                date.format(card.cardExpirationDate),
                true
            )
            val value = cardServiceProvider.addCardToMijnNs(addCardToMyNsRequest)
            val exception = value.exceptionOrNull()
            if (exception != null) {
                // For ALREADY_COUPLED the consumer cards are refreshed, but the original failure
                // is still returned.
                if (exception is CustomerApiException && exception.errorType == ErrorType.ALREADY_COUPLED) {
                    refreshConsumerCards.invoke(true)
                }
                value
            } else {
                if (value.isSuccess) {
                    card.autoImported = true
                    saveCardLocally(card)
                    val customName = card.customName
                    if (customName != null) {
                        refreshCardAndSaveCustomName(card, customName)
                    }

                    val result = refreshConsumerCards.invoke(true)
                    val error: Throwable? = result.exceptionOrNull()
                    // A failed refresh becomes a RuntimeException holding only the error text, and
                    // the catch below turns it into Result.failure even though the card was
                    // already added.
                    if (error != null) {
                        throw RuntimeException(error.toString())
                    }
                }
                value
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}

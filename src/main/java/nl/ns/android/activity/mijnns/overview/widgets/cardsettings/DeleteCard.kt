/*
 * Deletes a saved transit card on a background dispatcher, either removing it from Mijn NS and
 * local storage (Purged) or only flagging it deleted (Hidden). The public invoke runs
 * performDelete first; only when that succeeds does it reassign the favourite and then unregister
 * travel-transaction pushes, so a failed server removal leaves local state untouched.
 */
package nl.ns.android.activity.mijnns.overview.widgets.cardsettings

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.ns.lib.mijnns.data.legacy.OvChipCardsPreferences
import nl.ns.android.activity.mijnns.data.MijnNsCardServiceProvider
import nl.ns.lib.mijnns.cico.toXNSCardType
import nl.ns.lib.mijnns.data.rps.ReistransactiesPushApiService
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import timber.log.Timber

class DeleteCard(
    private val cardsPreferences: OvChipCardsPreferences,
    private val cardServiceProvider: MijnNsCardServiceProvider,
    private val reisTransactiesPushServiceApi: ReistransactiesPushApiService,
    private val backgroundDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    private suspend fun performDelete(card: MyOvChipcard, deleteFromMyNS: Boolean): Result<DeleteCardResult> {
        val couplingId = card.couplingId
        // Purging needs both the caller's request and a couplingId; without a couplingId the card
        // is only hidden locally even when deleteFromMyNS is true.
        if (deleteFromMyNS && couplingId != null) {
            return runCatching {
                cardServiceProvider.deleteCardFromMijnNsByCouplingId(couplingId)
            }.mapCatching {
                Timber.d("Card successfully removed from Mijn NS: ${card.couplingId}")
                cardsPreferences.removeCard(card)
                DeleteCardResult.Purged
            }
        } else {
            card.deleted = true
            cardsPreferences.updateCard(card)
            return Result.success(DeleteCardResult.Hidden)
        }
    }

    private suspend fun removeTravelTransactionsPush(card: MyOvChipcard) {
        // Without a uuid there is no push call to make; server errors below are only logged, so
        // they never fail the delete.
        val uuid = card.uuid ?: return
        try {
            reisTransactiesPushServiceApi.remove(card.cardNumber, card.cardType.toXNSCardType().name, uuid)
            Timber.d("Card successfully removed from the server: ${card.cardNumber}")
        } catch (e: Exception) {
            Timber.e(e, "Error while removing card from the server: ${card.cardNumber}")
        }
    }

    /**
     * When the deleted card was the favourite, makes the first remaining available card the favourite.
     */
    private fun updateFavoriteAfterDeletion(deletedCard: MyOvChipcard, wasPurged: Boolean) {
        if (!deletedCard.isFavorite) {
            return
        }

        val newFavoriteCard = cardsPreferences.myOvChipCards
            .filterNot { it.deleted }
            .filterNot { it.cardNumber == deletedCard.cardNumber }
            .firstOrNull { !it.isUnavailable() }

        if (!wasPurged) {
            // The deleted card is just hidden, so unset its isFavorite flag.
            deletedCard.isFavorite = false
            cardsPreferences.updateCard(deletedCard)
        }

        // If no available card remains, no card is the favourite afterwards.
        if (newFavoriteCard != null) {
            newFavoriteCard.isFavorite = true
            cardsPreferences.updateCard(newFavoriteCard)
        }
    }

    suspend operator fun invoke(card: MyOvChipcard, deleteFromMyNS: Boolean): Result<DeleteCardResult> =
        withContext(backgroundDispatcher) {
            // Push-removal errors are swallowed, so the returned Result reflects the deletion step
            // itself.
            performDelete(card, deleteFromMyNS).onSuccess { result ->
                updateFavoriteAfterDeletion(card, wasPurged = (result == DeleteCardResult.Purged))
                removeTravelTransactionsPush(card)
            }
        }
}

/*
 * Deletes a stored card in one of two ways and then tidies up after it. `invoke` switches to
 * `backgroundDispatcher` and calls `performDelete`. That either removes the card from Mijn NS and
 * then locally (`Purged`), or just flags it deleted and saves it (`Hidden`). Only when that
 * succeeds does it hand the favourite role to another card through `updateFavorite` and remove the
 * card from the push service.
 */
package nl.ns.component.widgets.mijnns.cardsettings

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.ns.component.widgets.mijnns.cardsettings.DeleteCardResult.Hidden
import nl.ns.component.widgets.mijnns.cardsettings.DeleteCardResult.Purged
import nl.ns.feature.mijnns.legacy.card.MijnNsCardServiceProvider
import nl.ns.lib.mijnns.data.pushmessages.PushServiceInteractor
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.legacy.usecase.GetMyOvChipCards
import nl.ns.lib.mijnns.legacy.usecase.RemoveMyOvChipCard
import nl.ns.lib.mijnns.legacy.usecase.UpdateMyOvChipCard
import timber.log.Timber

class DeleteCard(
    private val getMyOvChipCards: GetMyOvChipCards,
    private val removeMyOvChipCard: RemoveMyOvChipCard,
    private val updateMyOvChipCard: UpdateMyOvChipCard,
    private val cardServiceProvider: MijnNsCardServiceProvider,
    private val pushServiceInteractor: PushServiceInteractor,
    private val backgroundDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /**
     * Purges only when `deleteFromMyNS` is true and the card has a coupling id. For example,
     * `deleteFromMyNS` true with a null `couplingId` still ends as `Hidden`.
     */
    private suspend fun performDelete(
        card: MyOvChipcard,
        deleteFromMyNS: Boolean,
    ): Result<DeleteCardResult> {
        // Reading the property into a local lets the null check smart-cast it for the remote call.
        val couplingId = card.couplingId
        return if (deleteFromMyNS && couplingId != null) {
            // Cancellation is passed on; any other error becomes a failed result.
            try {
                cardServiceProvider.deleteCardFromMijnNsByCouplingId(couplingId)
                    .fold(
                        onSuccess = {
                            Timber.d("Card successfully removed from Mijn NS: ${card.couplingId}")
                            removeMyOvChipCard(card)
                            Result.success(Purged)
                        },
                        onFailure = { thr -> Result.failure(thr) },
                    )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
        } else {
            card.deleted = true
            updateMyOvChipCard(card)
            Result.success(Hidden)
        }
    }

    /**
     * Moves the favourite flag away from a deleted favourite card; does nothing when the card was
     * not the favourite.
     */
    private fun updateFavorite(
        deletedCard: MyOvChipcard,
        wasPurged: Boolean,
    ) {
        if (deletedCard.isFavorite) {
            val oldNextFavoriteCard =
                getMyOvChipCards().firstOrNull {
                    !it.deleted &&
                        it.cardNumber != deletedCard.cardNumber &&
                        !it.isUnavailable()
                }
            // A purged card is already removed, so only a hidden card needs its flag cleared and
            // saved.
            if (!wasPurged) {
                deletedCard.isFavorite = false
                updateMyOvChipCard(deletedCard)
            }
            oldNextFavoriteCard?.apply {
                isFavorite = true
                updateMyOvChipCard(oldNextFavoriteCard)
            }
        }
    }

    suspend operator fun invoke(
        card: MyOvChipcard,
        deleteFromMyNS: Boolean,
    ): Result<DeleteCardResult> =
        withContext(backgroundDispatcher) {
            // `onSuccess` returns the original result, so callers get `Hidden` or `Purged` after
            // the follow-up steps; on failure neither step runs.
            performDelete(card, deleteFromMyNS).onSuccess { deleteResult ->
                updateFavorite(card, deleteResult == Purged)
                pushServiceInteractor.remove(card)
            }
        }
}

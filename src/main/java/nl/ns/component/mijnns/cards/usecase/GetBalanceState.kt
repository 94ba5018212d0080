/*
 * Holds a card's balance as a state flow that refresh rebuilds from the shared card-status lookup.
 * It starts in loading, goes back to loading on each refresh, then ends in success or error.
 */
package nl.ns.component.mijnns.cards.usecase

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.ns.component.mijnns.R
import nl.ns.component.mijnns.cards.Item
import nl.ns.component.mijnns.cards.ItemState
import nl.ns.framework.localization.ResString
import nl.ns.lib.mijnns.cico.CardStatus
import nl.ns.lib.mijnns.legacy.MyOvChipcard

internal class GetBalanceState(
    private val getCardStatusCached: GetCardStatusCached,
) : GetState<Item.Balance> {
    private val mutableState: MutableStateFlow<Item.Balance> = MutableStateFlow(Item.Balance.loading())
    override val state: StateFlow<Item.Balance> = mutableState.asStateFlow()

    private fun toItem(cardStatus: CardStatus): Item.Balance {
        // A present balance such as 1250 becomes Success(1250); a null balance becomes an Error
        // with the balance-unknown text.
        val state =
            cardStatus.balanceInCents
                ?.let { ItemState.Success(it) }
                ?: ItemState.Error(ResString.ResId(R.string.balance_unknown))
        return Item.Balance(state)
    }

    /**
     * Every failure maps to the same Error item; the throwable's content is not used.
     */
    private fun toErrorItem(e: Throwable): Item.Balance =
        Item.Balance(ItemState.Error(ResString.String("")))

    override suspend fun refresh(card: MyOvChipcard) {
        // Set before the suspending lookup, so collectors see loading for the duration of the
        // call.
        mutableState.value = Item.Balance.loading()
        getCardStatusCached(card).fold(
            onSuccess = { mutableState.value = toItem(it) },
            onFailure = { mutableState.value = toErrorItem(it) },
        )
    }
}

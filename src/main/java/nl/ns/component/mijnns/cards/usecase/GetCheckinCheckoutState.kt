/*
 * Turns a card's check-in/check-out status into an Item.CheckInCheckOut published on a StateFlow,
 * which starts as loading before any refresh runs. Each refresh first emits loading, then fetches
 * the status through GetCardStatusCached. It replaces the loading state with either a success
 * carrying the CicoStatus or an error carrying a localized message.
 */
package nl.ns.component.mijnns.cards.usecase

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.ns.component.mijnns.cards.Item
import nl.ns.component.mijnns.cards.ItemState
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.mijnns.cico.CicoStatus
import nl.ns.lib.mijnns.data.customerapi.exception.CustomerApiException
import nl.ns.lib.mijnns.data.customerapi.exception.ErrorType
import nl.ns.lib.mijnns.legacy.MyOvChipcard

internal class GetCheckinCheckoutState(
    private val getCardStatusCached: GetCardStatusCached
) : GetState<Item.CheckInCheckOut> {

    private val mutableState = MutableStateFlow<Item.CheckInCheckOut>(Item.CheckInCheckOut.loading())

    override val state = mutableState.asStateFlow()

    override suspend fun refresh(card: MyOvChipcard) {
        // Resetting to loading lets collectors see a new fetch in progress, even when the previous
        // value was a success or an error.
        mutableState.value = Item.CheckInCheckOut.loading()

        getCardStatusCached(card)
            .onSuccess { cardStatus ->
                mutableState.value = statusState(cardStatus.status)
            }
            .onFailure { exception ->
                mutableState.value = errorState(exception)
            }
    }

    private fun statusState(ciCoStatus: CicoStatus?): Item.CheckInCheckOut {
        return Item.CheckInCheckOut(
            state = ItemState.Success(value = ciCoStatus ?: CicoStatus.UNKNOWN
            )
        )
    }

    private fun errorState(exception: Throwable): Item.CheckInCheckOut {
        // A NO_TRANSACTIONS API error is not shown as a failure. It becomes a success with
        // CicoStatus.UNKNOWN, the same value statusState uses for a null status.
        if (
            exception is CustomerApiException &&
            exception.errorType == ErrorType.NO_TRANSACTIONS
        ) {
            return Item.CheckInCheckOut(
                state = ItemState.Success(value = CicoStatus.UNKNOWN)
            )
        }

        return Item.CheckInCheckOut(
            state = ItemState.Error(
                message = ResString.ResId(R.string.widget_checked_in_description_unavailable)
            )
        )
    }
}

/*
 * Builds the screen state for one chipcard by merging a loading flag with four section state flows
 * from GetState helpers. On creation and on each refresh, it finds the latest copy of the input
 * card, then asks all four helpers to reload for that card concurrently.
 */
package nl.ns.component.mijnns.cards

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import nl.ns.component.mijnns.cards.usecase.GetState
import nl.ns.framework.localization.ResString
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.legacy.usecase.GetMyOvChipCards

internal class NSCardViewModel(
    private val inputCard: MyOvChipcard,
    private val getMyOvChipCards: GetMyOvChipCards,
    private val getCheckinCheckoutState: GetState<Item.CheckInCheckOut>,
    private val getBalanceState: GetState<Item.Balance>,
    private val getProductState: GetState<Item.Product>,
    private val getCardState: GetState<Item.Card>,
    private val backgroundDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Holds the latest refresh run so the next refresh can cancel it and its four child reloads.
     */
    private var job: Job? = null

    private val checkInCheckOutFlow = getCheckinCheckoutState.state
    private val cardFlow = getCardState.state
    private val balanceFlow = getBalanceState.state
    private val productFlow = getProductState.state
    /**
     * Starts as Loading, so the combined state reads Loading until the first lookup finishes.
     */
    private val loadingState: MutableStateFlow<LoadingState> = MutableStateFlow(LoadingState.Loading)

    /**
     * combine waits until all five flows have emitted once. After that, any emission rebuilds the
     * state. Eagerly starts collecting at construction.
     */
    val state: StateFlow<NSCardState> = combine(
        loadingState,
        cardFlow,
        checkInCheckOutFlow,
        balanceFlow,
        productFlow
    ) { loadingState, cardState, checkinState, balanceState, productState ->
        when (loadingState) {
            LoadingState.Loading -> NSCardState.Loading
            is LoadingState.Error -> NSCardState.Error(loadingState.error)
            LoadingState.Success -> NSCardState.Success(
                CardState(
                    card = cardState,
                    balance = balanceState,
                    checkInCheckOut = checkinState,
                    product = productState
                )
            )
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, NSCardState.Loading)

    // Looks up the current version of the given card by coupling id or, failing that, by card number
    private fun findMatchingChipcard(card: MyOvChipcard): MyOvChipcard? {
        // Takes the first match in list order. A card with a null coupling id or a blank number
        // never matches on that field.
        return getMyOvChipCards()
            .firstOrNull {
                (it.couplingId != null && it.couplingId == card.couplingId)
                    || (it.cardNumber.isNotBlank() && it.cardNumber == card.cardNumber)
            }
    }

    init {
        refresh()
    }

    fun refresh() {
        job?.cancel()
        job = viewModelScope.launch(backgroundDispatcher + SupervisorJob()) {
            loadingState.value = LoadingState.Loading
            val chipcard =
                findMatchingChipcard(inputCard) ?: return@launch run {
                    loadingState.value = LoadingState.Error(ResString.String("no card found"))
                }

            launch { getCardState.refresh(chipcard) }
            launch { getCheckinCheckoutState.refresh(chipcard) }
            launch { getBalanceState.refresh(chipcard) }
            launch { getProductState.refresh(chipcard) }
            // Set right after the four launches start, not after they finish, so Success may show
            // section values that are still reloading.
            loadingState.value = LoadingState.Success
        }
    }
}

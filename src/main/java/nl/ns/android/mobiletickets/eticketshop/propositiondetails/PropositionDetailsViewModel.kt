/*
 * Loads the proposition held in local storage and exposes it as a Loading, Success or Error state
 * for the details screen. Success pairs the proposition with an open or closed shop status taken
 * from the constructor flag. The buy action reads the current Success state and emits a one-shot
 * navigation event carrying that proposition. When the view model is cleared it stores null, so
 * the locally held proposition does not outlive this screen.
 */
package nl.ns.android.mobiletickets.eticketshop.propositiondetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.feature.tickets.analytics.TicketAnalytics
import nl.ns.framework.analytics.avo.Avo
import nl.ns.lib.buytickets.legacy.domain.model.Proposition
import nl.ns.lib.ticket.domain.model.TicketShopStatus
import nl.ns.lib.ticket.domain.usecase.GetPropositionLocal
import nl.ns.lib.ticket.domain.usecase.StorePropositionLocal

class PropositionDetailsViewModel(
    private val shopIsOpen: Boolean,
    private val getPropositionLocal: GetPropositionLocal,
    private val storePropositionLocal: StorePropositionLocal,
    private val ticketAnalytics: TicketAnalytics,
) : ViewModel() {

    private var _state: MutableLiveData<State> = MutableLiveData()

    /**
     * The lazy delegate starts the fetch on the first read of state and runs it once per view
     * model, so observing again does not reload.
     */
    val state: LiveData<State> by lazy {
        fetchData()
        _state
    }

    val navigation: SingleLiveEvent<Navigation> = SingleLiveEvent()

    private fun fetchData() {
        _state.value = State.Loading
        // Loading is set synchronously before the coroutine starts, so the first observer always
        // sees Loading before the result.
        viewModelScope.launch {
            // A null result from local storage becomes Error, and any non-null proposition becomes
            // Success.
            getPropositionLocal()?.let {
                _state.value = State.Success(
                    shopStatus = if (shopIsOpen) TicketShopStatus.Open else TicketShopStatus.Closed(),
                    proposition = it
                )
            } ?: run {
                _state.value = State.Error
            }
        }
    }

    fun onBuyTicketSelected() {
        // Precondition: the state must be Success when this is called, otherwise the cast throws.
        val proposition = (_state.value as State.Success).proposition
        navigation.value = Navigation.BuyTicket(proposition)
    }

    override fun onCleared() {
        // Storing null empties the local slot that getPropositionLocal reads.
        storePropositionLocal(null)
        super.onCleared()
    }

    fun trackScreen() {
        ticketAnalytics.trackScreen(Avo.ScreenName.TICKETSHOP_TICKETDETAIL)
    }

    sealed class State {
        object Loading : State()
        data class Success(val shopStatus: TicketShopStatus, val proposition: Proposition) : State()
        object Error : State()
    }

    sealed class Navigation {
        class BuyTicket(val proposition: Proposition) : Navigation()
    }
}

/*
 * Loads the banks once, when the view model is created, and publishes the outcome as a State
 * through LiveData. The state starts as Loading, so observers see the indicator until the call
 * returns. Screen tracking is left to the caller.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.payment.banks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.ns.feature.tickets.analytics.TicketAnalytics
import nl.ns.framework.result.Result
import nl.ns.lib.buytickets.legacy.domain.model.Bank
import nl.ns.lib.ticket.domain.usecase.GetBanks

class SelectBankViewModel(
    private val getBanks: GetBanks,
    private val ticketAnalytics: TicketAnalytics,
) : ViewModel() {

    private val _state = MutableLiveData<State>(State.Loading)
    val state: LiveData<State> = _state

    init {
        // The load runs in viewModelScope, so it is cancelled if the view model is cleared before
        // the call returns.
        viewModelScope.launch {
            when (val result = getBanks()) {
                is Result.Success -> _state.value = State.Success(result.data)
                is Result.Error -> _state.value = State.Error
            }
        }
    }

    fun trackScreen() {
        ticketAnalytics.trackScreen(TicketAnalytics.Screen.SelectBankScreen)
    }

    /**
     * Error carries no detail, so the screen can only show a generic message.
     */
    sealed class State {
        object Loading : State()
        class Success(val banks: List<Bank>) : State()
        object Error : State()
    }
}

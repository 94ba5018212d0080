/*
 * Loads the card that matches a coupling id and exposes its status description as observable
 * state. refresh publishes Loading at once, then fetches all cards in the view model scope and
 * publishes Success or Error.
 */
package nl.ns.component.widgets.mijnns.compose.cardstatus

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import nl.ns.lib.mijnns.Card
import nl.ns.lib.mijnns.usecase.GetAllCards

class CardStatusWidgetViewModel(
    private val getAllCards: GetAllCards
) : ViewModel() {

    sealed interface State {
        data object Loading : State
        data object Error : State
        data class Success(val description: Card.OVPas.StatusDescription?) : State
    }

    private val _state = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> = _state.asStateFlow()

    fun refresh(couplingId: String) {
        _state.value = State.Loading
        viewModelScope.launch {
            // find takes the first card with this coupling id. No match gives null, which falls to
            // Error just as a card of any type other than OVPas does; Success may still carry a
            // null description.
            when (val card = getAllCards().find { it.couplingId == couplingId }) {
                is Card.OVPas -> {
                    _state.value = State.Success(
                        description = card.statusDescription
                    )
                }
                else -> _state.value = State.Error
            }
        }
    }
}

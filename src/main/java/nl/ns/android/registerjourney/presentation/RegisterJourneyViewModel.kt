/*
 * Drives a journey registration screen: on creation it loads the user's OV-chipcards, maps each to
 * a list item and appends two fixed rows, "other OV-chipcard" and "individual ticket", as the last
 * entries. The view selects a row by index, and confirming maps that index to a Ticket and
 * registers it in viewModelScope, moving the state type from LOADING to SUCCESS or ERROR. Card
 * rows share their index with ovCards because the list is built from ovCards in order. Clearing
 * the ViewModel clears the register journey trip flow.
 */
package nl.ns.android.registerjourney.presentation

import androidx.annotation.RestrictTo
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.ns.android.activity.R
import nl.ns.android.domein.mijnovchipcards.MyOvChipcard
import nl.ns.android.registerjourney.domain.GetMyOvChipCards
import nl.ns.android.util.extensions.requireValue
import nl.ns.android.util.text.ResString
import nl.ns.lib.domain_common.Result
import nl.ns.lib.registerjourney.domain.ClearTripForRegisterJourneyFlow
import nl.ns.lib.registerjourney.domain.RegisterJourney
import nl.ns.lib.registerjourney.domain.model.Ticket

class RegisterJourneyViewModel(
    private val getMyOvChipCards: GetMyOvChipCards,
    private val registerJourney: RegisterJourney,
    private val clearTripForRegisterJourneyFlow: ClearTripForRegisterJourneyFlow,
) : ViewModel() {

    private val _state = MutableLiveData(State(items = listOf()))
    val state: LiveData<State> = _state

    /**
     * Assigned only when the init coroutine completes; reading it earlier, as the card branch of
     * onJourneyConfirmed does, throws UninitializedPropertyAccessException.
     */
    private lateinit var ovCards: List<MyOvChipcard>

    init {
        viewModelScope.launch {
            ovCards = getMyOvChipCards()

            val items = ovCards.map { card -> card.toListItem() }.toMutableList()
            items.add(OvChipCardListItem(title = ResString.ResId(R.string.register_journey_ticket_other_ov_chip_card)))
            items.add(OvChipCardListItem(title = ResString.ResId(R.string.register_journey_ticket_individual_ticket)))

            _state.value = _state.requireValue().copy(
                items = items,
                showManualOvInput = items.size == 2,
            )
        }
    }

    private fun MyOvChipcard.toListItem(): OvChipCardListItem {
        val displayName = displayName
        // Uses the card's own display name when set, otherwise a generic card label.
        val title = when {
            displayName != null -> ResString.String(displayName)
            else -> ResString.ResId(id = R.string.register_journey_ticket_ov_chip_card)
        }
        val subtitle = formatedNumber

        return OvChipCardListItem(
            title = title,
            subtitle = subtitle,
        )
    }

    /**
     * The fixed rows sit at the end, so with 3 cards (5 items) this is 4 and otherOvCardIndex is
     * 3.
     */
    private fun individualTicketIndex(): Int {
        return _state.requireValue().items.size - 1
    }

    private fun otherOvCardIndex(): Int {
        return _state.requireValue().items.size - 2
    }

    fun onCardSelected(index: Int) {
        _state.value = _state.requireValue().copy(
            selectedItem = index,
            showManualOvInput = index == otherOvCardIndex(),
        )
    }

    fun onJourneyConfirmed(manualOvInput: String, isConfirmationMailChecked: Boolean) {
        _state.value = _state.requireValue().copy(
            type = StateType.LOADING,
        )
        // The two fixed indices are checked first; any other index falls through to the card at
        // the same position in ovCards.
        val ticket = when (_state.requireValue().selectedItem) {
            otherOvCardIndex() -> Ticket.OvCard(manualOvInput)
            individualTicketIndex() -> Ticket.IndividualTicket
            else -> Ticket.OvCard(ovCards[_state.requireValue().selectedItem].cardNumber)
        }
        registerTicket(ticket, isConfirmationMailChecked)
    }

    private fun registerTicket(ticket: Ticket, isConfirmationMailChecked: Boolean) =
        viewModelScope.launch {
            val result = registerJourney(ticket, isConfirmationMailChecked)
            // Any result other than Result.Success is shown as ERROR.
            _state.value = _state.requireValue().copy(
                type = when (result) {
                    is Result.Success -> StateType.SUCCESS
                    else -> StateType.ERROR
                },
            )
        }

    @RestrictTo(RestrictTo.Scope.TESTS)
    public override fun onCleared() {
        super.onCleared()
        clearTripForRegisterJourneyFlow()
    }

    data class State(
        val type: StateType = StateType.INITIAL,
        val items: List<OvChipCardListItem>,
        val selectedItem: Int = 0,
        val showManualOvInput: Boolean = false,
    )

    enum class StateType {
        INITIAL,
        LOADING,
        ERROR,
        SUCCESS,
    }

    data class OvChipCardListItem(
        val title: ResString,
        val subtitle: String? = null,
    )
}

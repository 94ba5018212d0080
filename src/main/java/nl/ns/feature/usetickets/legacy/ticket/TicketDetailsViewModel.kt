/*
 * Backs a ticket details screen by resolving one ticket from order identifiers, publishing it as a
 * State, and turning button clicks into one-shot events or navigation targets. Loading is lazy:
 * the state LiveData starts the ticket lookup when it begins collecting, writing into a nullable
 * MutableStateFlow whose initial null is filtered out. Click handlers read the ticket back through
 * state.value, so they only act once a state has been emitted to an active observer. Dialog and
 * share requests go through the event source, while screen changes go through the navigation
 * source.
 */
package nl.ns.feature.usetickets.legacy.ticket

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.feature.usetickets.legacy.ticket.action.TicketAction
import nl.ns.framework.logging.LogNes
import nl.ns.lib.locations.Station
import nl.ns.lib.locations.StationCode
import nl.ns.lib.locations.stations.GetStationByCode
import nl.ns.lib.urlshortener.UrlShortener
import nl.ns.lib.usetickets.legacy.domain.FailedTicketRepository
import nl.ns.lib.usetickets.legacy.domain.TicketsRepository
import nl.ns.android.mobiletickets.domain.ETicket
import nl.ns.android.domein.tickets.importeren.FailedTicket
import nl.ns.lib.usetickets.legacy.domain.model.OrderInformation
import nl.ns.lib.usetickets.legacy.domain.model.Ticket
import nl.ns.lib.usetickets.legacy.domain.model.TicketVervoersBewijsFactory

class TicketDetailsViewModel(
    private val justPurchased: Boolean,
    private val refundUrl: String,
    private val orderId: String?,
    private val orderNumber: String?,
    private val travellerId: String?,
    private val failedTicketsRepository: FailedTicketRepository,
    private val ticketsRepository: TicketsRepository,
    private val shortenTripUrl: UrlShortener,
    private val getStationByCode: GetStationByCode
) : ViewModel() {
    private val eventSource = SingleLiveEvent<Event>()
    val event: LiveData<Event> = eventSource
    private val navigationSource = SingleLiveEvent<Navigation>()
    val navigation: LiveData<Navigation> = navigationSource
    private val stateFlow = MutableStateFlow<State?>(null)
    /**
     * onStart runs each time this flow is collected, so loadTicket can run again whenever the
     * LiveData restarts collection and then overwrites the previous state.
     */
    val state: LiveData<State> = stateFlow.onStart { loadTicket() }
        .filterNotNull()
        .asLiveData()

    // Looks up the ticket locally first and falls back to the failed ticket store.
    private fun loadTicket() {
        // orderNumber takes priority over travellerId. For example, orderId "A" with orderNumber
        // null and travellerId "T" falls through to the download branch. Both branches first try
        // the merged local tickets and use the first one, and only query failed tickets when that
        // list is empty.
        val ticket: ETicket? = if (orderId != null && orderNumber != null) {
            TicketVervoersBewijsFactory.mergeCorrespondingTicketsWithVervoersBewijzen(
                ticketsRepository.retrieveByOrderId(
                    orderId,
                ),
            ).firstOrNull()
                ?: failedTicketsRepository.getTicket(
                    OrderInformation.ValidImportOrder(
                        orderId = orderId,
                        orderDetailsId = orderNumber,
                    ),
                )
        } else if (orderId != null && travellerId != null) {
            TicketVervoersBewijsFactory.mergeCorrespondingTicketsWithVervoersBewijzen(
                ticketsRepository.retrieveByOrderId(
                    orderId,
                ),
            ).firstOrNull()
                ?: failedTicketsRepository.getTicket(
                    OrderInformation.ValidDownloadOrder(
                        orderId = orderId,
                        travellerId = travellerId,
                    ),
                )
        } else {
            // Reached when orderId is null, or when both orderNumber and travellerId are null.
            // Logging a warning and returning null leaves the state unset.
            LogNes.w("No valid combination of orderId($orderId), orderNumber($orderNumber) and travellerId($travellerId) provided")
            null
        }
        // A null ticket, or any ETicket that is neither FailedTicket nor Ticket, matches no
        // branch, so stateFlow stays null and observers receive nothing.
        when (ticket) {
            is FailedTicket -> stateFlow.value = State.Failure(ticket, buildActions(ticket))
            is Ticket -> stateFlow.value = State.Success(
                ticket,
                ticket.allVervoersbewijzenValid(),
                justPurchased,
                buildActions(ticket),
            )
        }
    }

    /**
     * Order matters because it is the order of the returned list. A shareable Ticket yields
     * PLAN_TRIP, SHARE, REFUND, CUSTOMER_SERVICE, TERMS_AND_CONDITIONS, DELETE_TICKET. A
     * FailedTicket yields only the last three.
     */
    private fun buildActions(ticket: ETicket): List<TicketAction> {
        return buildList {
            if (ticket is Ticket) {
                add(TicketAction.PLAN_TRIP)

                if (ticket.isSharingAllowed) {
                    add(TicketAction.SHARE)
                }

            }

            // Any ticket that is not a FailedTicket gets REFUND, including ETicket types other
            // than Ticket.
            if (ticket !is FailedTicket) {
                add(TicketAction.REFUND)
            }

            addAll(
                listOf(
                    TicketAction.CUSTOMER_SERVICE,
                    TicketAction.TERMS_AND_CONDITIONS,
                    TicketAction.DELETE_TICKET
                )
            )
        }
    }



    fun onCustomerServiceClicked() {
        navigationSource.value = Navigation.CustomerService
    }

    fun onDeleteOrderClicked() {
        eventSource.value = Event.OpenDeleteTicketDialog
    }

    /**
     * Deletion goes to the repository that matches the ticket's type. No state is changed here,
     * and nothing happens when no state has been observed yet.
     */
    fun onDeleteTicketDialogPositiveButtonClicked() {
        if (state.value?.ticket is FailedTicket) {
            failedTicketsRepository.removeTicket(state.value?.ticket as FailedTicket)
        } else if (state.value?.ticket is Ticket) {
            ticketsRepository.deleteTicket(state.value?.ticket as Ticket)
        }
    }

    fun onPlanTripClicked() {
        viewModelScope.launch {
            // Returns without navigating when the current ticket is not a Ticket. A missing
            // station short code leaves that side of the trip null.
            val ticket = state.value?.ticket as? Ticket ?: return@launch
            val from = ticket.fromStationShort?.let { getStationByCode.invoke(StationCode.toStationCode(it)) }
            val to = (state.value?.ticket as Ticket).toStationShort?.let { getStationByCode.invoke(StationCode.toStationCode(it)) }
            navigationSource.value = Navigation.TravelPlanner(
                from = from,
                to = to
            )
        }
    }

    fun onRefundWhenDelayedClicked() {
        viewModelScope.launch {
            navigationSource.value = Navigation.Browser(refundUrl)
        }
    }

    fun onRetryImportingClicked(ticket: FailedTicket) {
        navigationSource.value = Navigation.RetryFailedOrder(ticket)
    }

    /**
     * Only opens the warning dialog; the share itself happens in onSharingConfirmed after the user
     * confirms.
     */
    fun onShareClicked() {
        if (state.value?.ticket !is Ticket) return
        eventSource.value = Event.OpenShareWarningDialog
    }

    fun onSharingConfirmed() {
        if (state.value?.ticket !is Ticket) return
        viewModelScope.launch {
            val ticket = state.value?.ticket as Ticket
            // The ticket's share URL is shortened before being emitted, so the Share event carries
            // the shortened form.
            val url = shortenTripUrl(ticket.shareUrl)
            eventSource.value = Event.Share(url)
        }
    }

    fun onTermsAndConditionsClicked() {
        navigationSource.value = Navigation.TermsAndConditions
    }

    /**
     * One-shot UI requests, delivered through a SingleLiveEvent.
     */
    sealed interface Event {
        data object OpenDeleteTicketDialog : Event
        data object OpenShareWarningDialog : Event

        data class Share(val url: String) : Event
    }

    /**
     * Destinations the screen should open, also delivered once through a SingleLiveEvent.
     */
    sealed interface Navigation {
        data object CustomerService : Navigation
        data object TermsAndConditions : Navigation

        data class Browser(val url: String) : Navigation
        data class TravelPlanner(val from: Station?, val to: Station?) : Navigation
        data class RetryFailedOrder(val ticket: FailedTicket) : Navigation
    }

    /**
     * Both variants expose the ticket and its action list, so click handlers can read them without
     * knowing which variant they have.
     */
    sealed interface State {

        val ticket: ETicket
        val actions: List<TicketAction>

        /**
         * Carries whether every vervoersbewijs of the ticket is valid and whether it was just
         * purchased, both fixed at load time.
         */
        data class Success(
            override val ticket: Ticket,
            val areAllTicketsValid: Boolean,
            val justPurchased: Boolean,
            override val actions: List<TicketAction>
        ) : State

        /**
         * A ticket from the failed ticket store, whose actions are limited to customer service,
         * terms and deletion.
         */
        data class Failure(
            override val ticket: FailedTicket,
            override val actions: List<TicketAction>,
        ) : State
    }
}

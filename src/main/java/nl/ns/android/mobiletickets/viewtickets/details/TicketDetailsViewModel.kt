/*
 * Backs the detail screen for one ticket, which is either a FailedTicket or a valid Ticket. When
 * the state LiveData is first observed, determineState builds a Failure or Success state together
 * with the actions the screen may offer. For a just-purchased ticket it may also post a survey
 * event. User taps arrive through the on…Clicked methods, which track analytics and push values
 * onto the event or navigation streams. Delete and share first post a dialog event, and the actual
 * work runs in the matching confirmation callback.
 */
package nl.ns.android.mobiletickets.viewtickets.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import nl.ns.android.domein.tickets.importeren.FailedTicket
import nl.ns.android.mobiletickets.domain.ETicket
import nl.ns.android.mobiletickets.domain.Ticket
import nl.ns.android.mobiletickets.repository.FailedTicketRepository
import nl.ns.android.mobiletickets.repository.MobileTicketsRepository
import nl.ns.android.widget.mijnticket.service.MijnTicketWidgetUpdater
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.component.feedback.R
import nl.ns.feature.tickets.ticket.action.TicketAction
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.localization.ResString
import nl.ns.lib.featuretoggle.domain.FeatureFlag
import nl.ns.lib.featuretoggle.domain.repository.FeatureFlagRepository
import nl.ns.lib.ticket.domain.usecase.GenerateGoogleWalletUrl
import nl.ns.lib.urlshortener.UrlShortener
import timber.log.Timber

class TicketDetailsViewModel(
    private val ticket: ETicket,
    private val justPurchased: Boolean,
    private val refundUrl: String,
    private val analyticsTracker: AnalyticsTracker,
    private val failedTicketsRepository: FailedTicketRepository,
    private val mobileTicketsRepository: MobileTicketsRepository,
    private val mijnTicketWidgetUpdater: MijnTicketWidgetUpdater,
    private val shortenTripUrl: UrlShortener,
    private val featureFlagRepository: FeatureFlagRepository,
    private val generateGoogleWalletUrl: GenerateGoogleWalletUrl
) : ViewModel() {

    private val _event = SingleLiveEvent<Event>()
    val event: LiveData<Event> = _event

    private val _navigation = SingleLiveEvent<Navigation>()
    val navigation: LiveData<Navigation> = _navigation

    private val _state = MutableStateFlow<State?>(null)
    /**
     * onStart runs determineState each time collection of the flow starts, and filterNotNull hides
     * the initial null, so observers only ever receive a computed state.
     */
    val state = _state.onStart { determineState() }.filterNotNull().asLiveData()

    /**
     * Prefix for the share analytics label, e.g. a just-purchased ticket reports
     * "ticketorderconfirmation_share_ticket".
     */
    private val screenTrackName = if (justPurchased) {
        "ticketorderconfirmation"
    } else {
        "ticketorder"
    }

    /**
     * An ETicket that is neither FailedTicket nor Ticket leaves _state at null, so the state
     * LiveData never emits for it.
     */
    private fun determineState() {
        when (val localTicket = ticket) {
            is FailedTicket -> _state.value = State.Failure(localTicket, getActions())
            is Ticket -> {
                // The survey event is posted before the Success state is set.
                if (justPurchased) onTicketPurchaseSuccess(localTicket)

                val allValid = localTicket.allVervoersbewijzenValid()
                _state.value = State.Success(localTicket, allValid, justPurchased, getActions())
            }
            else -> { /* do nothing*/
            }
        }
    }

    /**
     * Builds the actions in display order. A Ticket that allows sharing, with the GoogleWallet
     * flag on, gives PLAN_TRIP, SHARE, REFUND, CUSTOMER_SERVICE, TERMS_AND_CONDITIONS,
     * DELETE_TICKET, GOOGLE_WALLET. A FailedTicket gets only the three shared actions.
     */
    private fun getActions(): List<TicketAction> {
        val actions = mutableListOf<TicketAction>()

        if (ticket is Ticket) {
            actions.add(TicketAction.PLAN_TRIP)
            if (ticket.isSharingAllowed) actions.add(TicketAction.SHARE)
        }
        // in case of failed ticket show only CustomerService, TermsAndConditions & DeleteTicket
        if (ticket !is FailedTicket) actions.add(TicketAction.REFUND)

        actions.addAll(
            listOf(
                TicketAction.CUSTOMER_SERVICE,
                TicketAction.TERMS_AND_CONDITIONS,
                TicketAction.DELETE_TICKET
            )
        )

        if (ticket is Ticket && featureFlagRepository.get(FeatureFlag.SingleValue.GoogleWallet)) {
            actions.add(TicketAction.GOOGLE_WALLET)
        }

        return actions
    }

    private fun onTicketPurchaseSuccess(ticket: Ticket) {
        // The first matching branch wins and the order matters. The dynamic-pricing name must
        // equal the whole product name, while the others only need to appear inside it, all
        // ignoring case. "Groepsticket-Daluren 2e klas" therefore yields the group survey. A name
        // matching none returns without posting an event.
        val surveyName = when {
            ticket.productName.equals(DYNAMIC_PRICING_PRODUCT_NAME, true) ->
                R.string.survey_price_time_deal_ticket
            ticket.productName.contains(YOUTH_DAY_TICKET_NAME, true) ->
                R.string.survey_purchase_youth_day_ticket
            ticket.productName.contains(EARLY_BOOKING_PRODUCT_NAME_PREFIX, true) ->
                R.string.survey_purchase_early_bird_ticket
            ticket.productName.contains(GROUP_TICKET_NAME, true) ->
                R.string.survey_purchase_group_ticket
            else -> return
        }

        _event.value = Event.LorroviaEvent(ResString.ResId(surveyName), ticket.documentNo)
    }

    fun onCustomerServiceClicked() {
        analyticsTracker.trackLegacyEvent("Prijzen", "tickets", "customerservice", 1)
        _navigation.value = Navigation.CustomerService
    }

    fun onDeleteOrderClicked() {
        analyticsTracker.trackLegacyEvent("Prijzen", "tickets", "delete", 1)
        _event.value = Event.OpenDeleteTicketDialog
    }

    /**
     * Runs only after the user confirms the dialog opened by onDeleteOrderClicked. The widgets are
     * refreshed only when a Ticket is deleted.
     */
    fun onDeleteTicketDialogPositiveButtonClicked() {
        when (val localTicket = ticket) {
            is FailedTicket -> failedTicketsRepository.removeTicket(localTicket)
            is Ticket -> {
                mobileTicketsRepository.deleteTicket(localTicket)
                mijnTicketWidgetUpdater.updateAllWidgets()
            }
            else -> { /* do nothing */
            }
        }
    }

    fun onGoogleWalletClicked() {
        // The flag is checked again here, not only when the action list is built.
        if (!featureFlagRepository.get(FeatureFlag.SingleValue.GoogleWallet)) return

        viewModelScope.launch {
            // Only Ticket has the orderId and travelerId needed for the wallet URL. On failure the
            // error is logged and no navigation happens.
            val walletTicket = ticket as? Ticket ?: return@launch
            generateGoogleWalletUrl(walletTicket.orderId, walletTicket.travelerId).onSuccess { saveTicketUrl ->
                _navigation.value = Navigation.Browser(saveTicketUrl)
            }.onFailure { throwable ->
                Timber.e(throwable)
            }
        }
    }

    fun onPlanTripClicked() {
        if (ticket !is Ticket) return

        // Both short station codes are needed to prefill the planner. If either is null, the plain
        // planner opens instead.
        if (ticket.fromStationShort != null && ticket.toStationShort != null) {
            analyticsTracker.trackLegacyEvent("Prijzen", "tickets", "plantrip", 1)
            _navigation.value = Navigation.TravelPlannerWithTravelRequest(
                ticket.fromStationShort!!,
                ticket.toStationShort!!
            )
        } else {
            _navigation.value = Navigation.TravelPlanner
        }
    }

    fun onRefundWhenDelayedClicked() {
        viewModelScope.launch {
            _navigation.value = Navigation.Browser(refundUrl)
        }
    }

    /**
     * Acts on the FailedTicket passed in by the caller, not on the view model's own ticket.
     */
    fun onRetryImportingClicked(ticket: FailedTicket) {
        Timber.w("FailedImportTicket orderId=${ticket.orderId} is FailedImportTicket=${ticket is FailedTicket.FailedImportTicket}")
        _navigation.value = Navigation.RetryFailedOrder(ticket)
    }

    fun onShareClicked() {
        if (ticket !is Ticket) return

        _event.value = Event.OpenShareWarningDialog
    }

    /**
     * Runs after the share warning dialog posted by onShareClicked is confirmed. Tracking happens
     * immediately, and the coroutine then shortens the ticket's shareUrl and posts the shortened
     * result for sharing.
     */
    fun onSharingConfirmed() {
        if (ticket !is Ticket) return

        analyticsTracker.trackSelectContent("button", "${screenTrackName}_share_ticket")
        viewModelScope.launch {
            val shareTripResult = ticket.shareUrl

            val shortenedResult = shortenTripUrl(shareTripResult)

            _event.value = Event.Share(shortenedResult)
        }
    }

    fun onTermsAndConditionsClicked() {
        _navigation.value = Navigation.TermsAndConditions
    }

    /**
     * Product-name fragments used by onTicketPurchaseSuccess. Every comparison there ignores case.
     */
    companion object {
        const val DYNAMIC_PRICING_PRODUCT_NAME = "dynamic-pricing"
        const val YOUTH_DAY_TICKET_NAME = "jongerendagkaart"
        const val EARLY_BOOKING_PRODUCT_NAME_PREFIX = "Vroegboek"
        const val GROUP_TICKET_NAME = "groepsticket-daluren"
    }

    /**
     * Screen state. The Success state also carries whether every vervoersbewijs is valid and
     * whether the ticket was just purchased.
     */
    sealed interface State {
        val ticket: ETicket
        val actions: List<TicketAction>

        data class Failure(
            override val ticket: FailedTicket,
            override val actions: List<TicketAction>,
        ) : State

        data class Success(
            override val ticket: Ticket,
            val areAllTicketsValid: Boolean,
            val justPurchased: Boolean,
            override val actions: List<TicketAction>,
        ) : State
    }

    /**
     * UI events such as dialogs, the share sheet and the survey trigger, sent through a
     * SingleLiveEvent.
     */
    sealed interface Event {
        data class Share(val url: String) : Event

        data object OpenDeleteTicketDialog : Event

        data object OpenShareWarningDialog : Event

        /**
         * Carries the survey name resource and the ticket's document number chosen in
         * onTicketPurchaseSuccess.
         */
        data class LorroviaEvent(val name: ResString, val ticketDocumentNo: String) : Event
    }

    /**
     * Destinations the screen navigates to. Browser is used for both the refund URL and the Google
     * Wallet URL.
     */
    sealed interface Navigation {
        data object CustomerService : Navigation

        data class RetryFailedOrder(val ticket: FailedTicket) : Navigation

        data object TermsAndConditions : Navigation

        data object TravelPlanner : Navigation

        data class TravelPlannerWithTravelRequest(val from: String, val to: String) : Navigation

        data class Browser(val url: String) : Navigation
    }
}

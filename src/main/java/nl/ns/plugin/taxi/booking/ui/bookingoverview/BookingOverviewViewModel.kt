/*
 * Drives the taxi booking overview, both while a new booking is reviewed and when an existing
 * booking's details are shown. If a prepared screen is supplied, the state starts as Content; if
 * not, it starts as Loading and loadBooking fetches the booking. Confirming or cancelling shows a
 * loading Content state, then replaces it with the returned screen and a CancelBookingState from
 * resolveCancelState. Navigation is sent through a separate event stream, and bookingChangedEvent
 * turns true after a successful confirmation or a completed cancellation. Several actions go
 * through requireContent and throw when the state is not Content.
 */
package nl.ns.plugin.taxi.booking.ui.bookingoverview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.component.common.viewmodel.requireValue
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.feedback.GetFeedbackType
import nl.ns.framework.feedback.QualtricsFeedbackManager
import nl.ns.framework.feedback.model.FeedbackContext
import nl.ns.framework.feedback.model.QualtricsFeedbackType
import nl.ns.plugin.taxi.booking.domain.model.BookingOverviewScreen
import nl.ns.plugin.taxi.booking.domain.model.ButtonAction
import nl.ns.plugin.taxi.booking.domain.model.EmptyStateScreen
import nl.ns.plugin.taxi.booking.domain.model.InlineMessageState
import nl.ns.plugin.taxi.booking.domain.model.TaxiBooking
import nl.ns.plugin.taxi.booking.domain.usecase.CancelBooking
import nl.ns.plugin.taxi.booking.domain.usecase.ConfirmBooking
import nl.ns.plugin.taxi.booking.domain.usecase.GetBooking
import nl.ns.plugin.taxi.booking.domain.usecase.GetBookingResult.BookingOverview
import nl.ns.plugin.taxi.booking.domain.usecase.GetBookingResult.EmptyState
import nl.ns.plugin.taxi.booking.ui.bookingoverview.BookingOverviewViewModel.State.Content
import nl.ns.plugin.taxi.booking.ui.bookingoverview.BookingOverviewViewModel.State.Error
import nl.ns.plugin.taxi.booking.ui.bookingoverview.BookingOverviewViewModel.State.Loading

internal const val TAXI_FEEDBACK_CONTEXT = "TAXI"

/**
 * A non-null screen means the overview was built earlier in the booking flow. In that case
 * taxiBooking is not needed for loading, but it still decides which analytics screen name
 * trackScreen reports.
 */
internal class BookingOverviewViewModel(
    private val ovChipCardNumber: String,
    screen: BookingOverviewScreen?,
    private val taxiBooking: TaxiBooking?,
    private val confirmBooking: ConfirmBooking,
    private val getBooking: GetBooking,
    private val cancelBooking: CancelBooking,
    private val analyticsTracker: AnalyticsTracker,
    private val getFeedbackType: GetFeedbackType,
    private val qualtricsFeedbackManager: QualtricsFeedbackManager,
) : ViewModel() {

    private val mutableState: MutableLiveData<State> =
        MutableLiveData(screen?.let { State.Content(isInBookingFlow = true, screen = it) } ?: Loading)
    val state: LiveData<State> = mutableState
    private val navigationEvent: SingleLiveEvent<Navigation> = SingleLiveEvent()
    val navigation: LiveData<Navigation> = navigationEvent
    /**
     * This flag starts false and is only ever set to true, never reset here, so observers see a
     * latch meaning the booking changed at least once.
     */
    private val mutableBookingChangedEvent: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val bookingChangedEvent: StateFlow<Boolean> = mutableBookingChangedEvent.asStateFlow()

    init {
        // Without a prepared screen the booking has to be fetched first
        if (screen == null) loadBooking()
    }

    /**
     * The state is not set back to Loading before fetching, so a RETRY from the empty state keeps
     * the current Error visible until a result arrives. A booking overview becomes Content with
     * isInBookingFlow = false, and any failure becomes Error(null).
     */
    private fun loadBooking() {
        viewModelScope.launch {
            // requireNotNull throws when taxiBooking is null, so any caller that omits the screen
            // must supply taxiBooking.
            getBooking(requireNotNull(taxiBooking), ovChipCardNumber)
                .onSuccess { result ->
                    when (result) {
                        is BookingOverview -> {
                            val cancellability = result.screen.cancelBooking?.cancellability
                            val cancelBookingState = cancellability.resolveCancelState(result.screen.cancelBooking?.errorMessage)
                            mutableState.value = Content(
                                isInBookingFlow = false,
                                screen = result.screen,
                                cancelBookingState = cancelBookingState,
                            )
                        }

                        is EmptyState -> {
                            mutableState.value = Error(result.screen)
                        }
                    }
                }.onFailure {
                    mutableState.value = Error(null)
                }
        }
    }

    // A missing cancellability means the booking has already been canceled
    private fun nl.ns.plugin.taxi.booking.domain.model.Cancellability?.resolveCancelState(errorMessage: String?) =
        when (this) {
            is nl.ns.plugin.taxi.booking.domain.model.Cancellable -> {
                if (errorMessage == null) {
                    CancelBookingState.CANCELABLE
                } else {
                    CancelBookingState.CANCELLATION_FAILED
                }
            }

            is nl.ns.plugin.taxi.booking.domain.model.NotCancellable -> CancelBookingState.NOT_CANCELABLE
            null -> CancelBookingState.CANCELED
        }

    /**
     * Throws IllegalArgumentException through asContent when the state is Loading or Error.
     */
    private fun requireContent() = mutableState.requireValue().asContent()

    private fun State.asContent() = (this as? Content) ?: throw IllegalArgumentException("An Illegal state occurred. State is not Content but is $this")

    /**
     * Once the booking is confirmed, going back leads to the booking list instead of the
     * configuration screen.
     */
    private fun State.shouldReturnToBookingList() = asContent().screen.isBookingConfirmed

    /**
     * Runs only when the current screen asks for feedback. It triggers an intercept only for a
     * Qualtrics feedback type, and a failed lookup is ignored.
     */
    private fun requestFeedbackIfNeeded() {
        val checkForFeedback = requireContent().screen.checkForFeedback
        if (checkForFeedback) {
            viewModelScope.launch {
                getFeedbackType(FeedbackContext("TAXI"))
                    .onSuccess { feedbackType ->
                        if (feedbackType is QualtricsFeedbackType) {
                            qualtricsFeedbackManager.triggerIntercept(feedbackType.interceptId, emptyArray())
                        }
                    }
            }
        }
    }

    fun confirmTaxiBooking() {
        // Both result branches copy from this snapshot and not from the live state, so dialog or
        // loading changes made while the request runs are overwritten.
        val contentState = requireContent()
        mutableState.value = contentState.copy(isLoading = true)
        viewModelScope.launch {
            confirmBooking(ovChipCardNumber, contentState.screen.bookingContext)
                .onSuccess { result ->
                    val cancellability = result.cancelBooking?.cancellability
                    val cancelBookingState = cancellability.resolveCancelState(result.cancelBooking?.errorMessage)

                    mutableState.value = contentState.copy(
                        screen = result,
                        isLoading = false,
                        cancelBookingState = cancelBookingState,
                    )
                    // The state is set first, so requestFeedbackIfNeeded reads checkForFeedback
                    // from the confirmed screen and not from the screen under review.
                    mutableBookingChangedEvent.update { true }
                    requestFeedbackIfNeeded()
                }.onFailure {
                    // The snapshot was taken before isLoading was set to true, so copying it also
                    // clears the loading flag. The inline generic error offers RETRY, which calls
                    // confirmTaxiBooking again with the same bookingContext.
                    val contentWithErrorMessage = contentState.screen.copy(inlineMessage = InlineMessageState.GenericError)
                    mutableState.value = contentState.copy(
                        screen = contentWithErrorMessage,
                        cancelBookingState = CancelBookingState.NOT_CANCELABLE,
                    )
                }
        }
    }

    fun onBackButtonClicked() {
        // Content goes back to the list or the configuration screen, Loading closes the screen,
        // and Error throws, so back must be handled elsewhere while an error is shown.
        navigationEvent.value = when (val currentState = mutableState.requireValue()) {
            is Content -> if (currentState.shouldReturnToBookingList()) Navigation.ToBookingListScreen else Navigation.ToConfigureBookingScreen
            Loading -> Navigation.CloseScreen
            else -> error("onBackButtonClicked is triggered while state is $currentState")
        }
    }

    fun onButtonClickInGenericErrorMessage() = confirmTaxiBooking()

    fun onCallTaxiNumberClicked(taxiPhoneNumber: String) {
        navigationEvent.value = Navigation.ToPhoneDialogScreen(taxiPhoneNumber)
    }

    fun onCancelBookingClicked() {
        mutableState.value = requireContent().copy(showCancelBookingDialog = true)
    }

    fun onCancelBookingDialogConfirmedClicked() {
        val contentState = requireContent()
        // UNKNOWN marks the cancellation as in progress, and the dialog is hidden at once, before
        // the request returns.
        mutableState.value = contentState.copy(
            isLoading = true,
            showCancelBookingDialog = false,
            cancelBookingState = CancelBookingState.UNKNOWN,
        )
        viewModelScope.launch {
            cancelBooking(ovChipCardNumber, bookingContext = contentState.screen.bookingContext)
                .onSuccess { result ->
                    val cancellability = result.cancelBooking?.cancellability
                    val cancelBookingState = cancellability.resolveCancelState(result.cancelBooking?.errorMessage)

                    mutableState.value = contentState.copy(
                        screen = result,
                        isLoading = false,
                        showCancelBookingDialog = false,
                        cancelBookingState = cancelBookingState,
                    )
                    // Only a real cancellation counts as a change. For example, a returned
                    // Cancellable with an error message resolves to CANCELLATION_FAILED and leaves
                    // the flag untouched.
                    if (cancelBookingState == CancelBookingState.CANCELED) {
                        mutableBookingChangedEvent.update { true }
                    }
                }.onFailure {
                    // On failure the screen stays as it was in the snapshot, and only the cancel
                    // state reports the failure.
                    mutableState.value = contentState.copy(
                        isLoading = false,
                        showCancelBookingDialog = false,
                        cancelBookingState = CancelBookingState.CANCELLATION_FAILED,
                    )
                }
        }
    }

    fun onCancelBookingDialogDismissedClicked() {
        mutableState.value = requireContent().copy(showCancelBookingDialog = false)
    }

    fun onCloseButtonClicked() {
        navigationEvent.value = Navigation.CloseScreen
    }

    fun onEmptyStateButtonClicked(
        action: ButtonAction,
        destination: String?,
    ) {
        // HREF and DEEPLINK call require, which throws IllegalArgumentException when the
        // destination is null or empty. RETRY and DISMISS ignore the destination.
        when (action) {
            ButtonAction.RETRY -> loadBooking()
            ButtonAction.DISMISS -> navigationEvent.value = Navigation.CloseScreen
            ButtonAction.HREF -> {
                require(!destination.isNullOrEmpty())
                navigationEvent.value = Navigation.OpenBrowser(destination)
            }

            ButtonAction.DEEPLINK -> {
                require(!destination.isNullOrEmpty())
                navigationEvent.value = Navigation.Deeplink(destination)
            }
        }
    }

    /**
     * This ButtonAction type is the one from ui.common and differs from the domain ButtonAction
     * used by onEmptyStateButtonClicked.
     */
    fun onInlineMessageButtonClicked(buttonAction: nl.ns.plugin.taxi.booking.ui.common.ButtonAction) {
        when (buttonAction) {
            nl.ns.plugin.taxi.booking.ui.common.ButtonAction.SHOW_OVERVIEW -> navigationEvent.value = Navigation.ToBookingListScreen
            nl.ns.plugin.taxi.booking.ui.common.ButtonAction.RETRY -> confirmTaxiBooking()
        }
    }

    fun trackScreen() {
        // An existing booking shows its details, a new one is being reviewed
        val screenName = when (taxiBooking) {
            null -> Avo.ScreenName.BOOKTAXI_REVIEWCONFIRMATION
            else -> Avo.ScreenName.BOOKTAXI_BOOKINGDETAILS
        }
        analyticsTracker.trackScreen(screenName)
    }

    /**
     * UNKNOWN is both the default and the value held while a cancellation request runs.
     */
    enum class CancelBookingState {
        UNKNOWN,
        CANCELABLE,
        NOT_CANCELABLE,
        CANCELED,
        CANCELLATION_FAILED,
    }

    sealed interface State {
        data object Loading : State

        data class Error(val screen: EmptyStateScreen?) : State

        /**
         * isInBookingFlow is true only for a screen passed in at construction. Loaded bookings set
         * it to false, and every later copy keeps the value.
         */
        data class Content(
            val isInBookingFlow: Boolean,
            val screen: BookingOverviewScreen,
            val isLoading: Boolean = false,
            val showCancelBookingDialog: Boolean = false,
            val cancelBookingState: CancelBookingState = CancelBookingState.UNKNOWN,
        ) : State
    }

    sealed interface Navigation {
        data object ToBookingListScreen : Navigation

        data object ToConfigureBookingScreen : Navigation

        data class ToPhoneDialogScreen(val phoneNumber: String) : Navigation

        data object CloseScreen : Navigation

        data class OpenBrowser(val destination: String) : Navigation

        data class Deeplink(val destination: String) : Navigation
    }
}

/*
 * Drives a taxi booking configuration screen, first loading it from the booking flow for the given
 * OV-chipkaart number and then sending a booking for it. Screen status lives in mutableState and
 * the user's edits live in userInputFlow; the public state combines the two so that Content always
 * shows the current input. Date, time, passenger, phone and notes callbacks only touch
 * userInputFlow, while dialog flags, button loading and inline messages only touch mutableState.
 * Navigation goes out as one-off events. The dialog, auto-suggest and confirm handlers expect
 * Content and throw while the screen is Loading or Error.
 */
package nl.ns.plugin.taxi.booking.ui.configurebooking

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.lib.autosuggest.SearchType
import nl.ns.lib.places.model.PlaceType
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation
import nl.ns.plugin.taxi.booking.domain.model.BookingOverviewScreen
import nl.ns.plugin.taxi.booking.domain.model.ButtonAction
import nl.ns.plugin.taxi.booking.domain.model.ConfigureBookingScreen
import nl.ns.plugin.taxi.booking.domain.model.EmptyStateScreen
import nl.ns.plugin.taxi.booking.domain.model.InlineMessageState
import nl.ns.plugin.taxi.booking.domain.model.OVChipCardNumber
import nl.ns.plugin.taxi.booking.domain.model.TaxiBookingUserInput
import nl.ns.plugin.taxi.booking.domain.usecase.InitBookingFlow
import nl.ns.plugin.taxi.booking.domain.usecase.InitBookingFlowResult
import nl.ns.plugin.taxi.booking.domain.usecase.StartBooking
import nl.ns.plugin.taxi.booking.domain.usecase.StartBookingResult
import nl.ns.plugin.taxi.booking.mapper.mapAutoSuggestLocation

class ConfigureBookingViewModel(
    private val ovChipCardNumber: OVChipCardNumber,
    private val initBookingFlow: InitBookingFlow,
    private val startBooking: StartBooking,
    private val analyticsTracker: AnalyticsTracker
) : ViewModel() {

    sealed interface State {
        /**
         * scrollToTop is true when the screen carries an inline message, so the UI can bring that
         * message into view.
         */
        data class Content(
            val isMainButtonLoading: Boolean = false,
            val scrollToTop: Boolean = false,
            val userInput: TaxiBookingUserInput,
            val openDateDialog: Boolean = false,
            val openTimeDialog: Boolean = false,
            val screen: ConfigureBookingScreen
        ) : State
        data object Loading : State
        /**
         * A null screen means the load itself failed; a non-null screen is an empty state returned
         * by the booking flow.
         */
        data class Error(val screen: EmptyStateScreen?) : State
    }

    sealed interface Navigation {
        data class GoToDetailsScreen(
            val ovChipCardNumber: OVChipCardNumber,
            val bookingOverviewScreen: BookingOverviewScreen
        ) : Navigation
        data class AutoSuggest(val searchType: SearchType, val placeTypes: List<PlaceType>) : Navigation
        data object CloseScreen : Navigation
        data class Deeplink(val destination: String) : Navigation
        data class OpenBrowser(val destination: String) : Navigation
    }

    /**
     * Until the first configure screen arrives, the date is a placeholder at noon on the epoch day
     * in the device zone; showConfigureScreen replaces it with the departure time from the screen.
     */
    private val userInputFlow = MutableStateFlow(
        TaxiBookingUserInput(
            numberOfPassengers = 1,
            date = ZonedDateTime.of(LocalDate.EPOCH, LocalTime.NOON, ZoneId.systemDefault()),
            phoneNumber = "",
            notesForDriver = ""
        )
    )

    private val mutableState: MutableStateFlow<State> = MutableStateFlow(State.Loading)

    // Content always carries the latest user input
    val state: StateFlow<State> = combine(userInputFlow, mutableState) { userInput, state ->
        when (state) {
            is State.Content -> state.copy(userInput = userInput)
            else -> state
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), mutableState.value)

    /**
     * Each navigation value is delivered once through SingleLiveEvent.
     */
    private val navigationEvent = SingleLiveEvent<Navigation>()
    val navigation: LiveData<Navigation> = navigationEvent

    init {
        loadBookingFlow()
    }

    /**
     * Runs from init and again on a RETRY empty-state button; each run first sets Loading, which
     * hides any earlier Content or Error.
     */
    private fun loadBookingFlow() {
        viewModelScope.launch {
            mutableState.update {
                State.Loading
            }

            // A successful call picks the configure screen or an empty state, and any failure
            // becomes Error with no screen.
            initBookingFlow.invoke(ovChipCardNumber = ovChipCardNumber.value).onSuccess {
                when (it) {
                    is InitBookingFlowResult.ConfigureBooking -> showConfigureScreen(it.screen)
                    is InitBookingFlowResult.EmptyState -> showEmptyState(it.screen)
                }
            }.onFailure {
                mutableState.update {
                    State.Error(screen = null)
                }
            }
        }
    }

    /**
     * Only the date and booking context are taken from the screen; origin, destination,
     * passengers, phone and notes already typed stay as they were. This also runs when a confirm
     * returns a new configure screen, so the user's edits survive that round trip.
     */
    private fun showConfigureScreen(screen: ConfigureBookingScreen) {
        userInputFlow.update {
            it.copy(
                date = screen.departureDateTime.value,
                startBookingContext = screen.startBookingContext
            )
        }

        // Dialog flags and button loading are reset here, so a screen returned after confirm
        // closes any open picker and stops the spinner.
        mutableState.update {
            State.Content(
                isMainButtonLoading = false,
                scrollToTop = screen.inlineMessage != null,
                userInput = userInputFlow.value,
                openDateDialog = false,
                openTimeDialog = false,
                screen = screen
            )
        }
    }

    private fun showEmptyState(screen: EmptyStateScreen) {
        mutableState.update {
            State.Error(screen = screen)
        }
    }

    /**
     * placeTypeFilters reads the current Content, so this throws if the screen is not showing
     * content yet.
     */
    fun onOriginTextFieldClicked() {
        navigationEvent.value = Navigation.AutoSuggest(
            searchType = SearchType.TRIP_ORIGIN,
            placeTypes = placeTypeFilters()
        )
    }

    fun onDestinationTextFieldClicked() {
        navigationEvent.value = Navigation.AutoSuggest(
            searchType = SearchType.TRIP_DESTINATION,
            placeTypes = placeTypeFilters()
        )
    }

    /**
     * requireContent throws IllegalStateException if this is called while Loading or Error.
     */
    fun onDateIconClicked() {
        mutableState.update {
            requireContent(it).copy(openDateDialog = true)
        }
    }

    /**
     * As an example, with a stored day of 31 and a picked February date, withMonth first clamps
     * the day to February's last day, then withDayOfMonth sets the picked day.
     */
    fun onDateChanged(date: LocalDate) {
        userInputFlow.update {
            // The picked date replaces only year, month and day; hour, minute and zone stay as
            // set. Year and month are set before day, so the day is checked against the picked
            // year and month.
            val dateTime = it.date.withYear(date.year)
                .withMonth(date.monthValue)
                .withDayOfMonth(date.dayOfMonth)
            it.copy(date = dateTime)
        }
    }

    fun onDatePickerDismissed() {
        mutableState.update {
            requireContent(it).copy(openDateDialog = false)
        }
    }

    fun onTimeIconClicked() {
        mutableState.update {
            requireContent(it).copy(openTimeDialog = true)
        }
    }

    /**
     * Only hour and minute are replaced; date, zone, seconds and nanoseconds stay as stored.
     */
    fun onTimeChanged(time: LocalTime) {
        userInputFlow.update {
            val dateTime = it.date.withHour(time.hour)
                .withMinute(time.minute)
            it.copy(date = dateTime)
        }
    }

    fun onTimePickerDismissed() {
        mutableState.update {
            requireContent(it).copy(openTimeDialog = false)
        }
    }

    /**
     * The count is stored as given, with no range check here.
     */
    fun onNumberOfPassengersChanged(numberOfPassengers: Int) {
        userInputFlow.update {
            it.copy(numberOfPassengers = numberOfPassengers)
        }
    }

    fun onNotesForDriverChanged(notesForDriver: String) {
        userInputFlow.update {
            it.copy(notesForDriver = notesForDriver)
        }
    }

    fun onPhoneNumberChanged(number: String) {
        userInputFlow.update {
            it.copy(phoneNumber = number)
        }
    }

    /**
     * The first update sets the button spinner and clears any earlier inline message before the
     * request starts; it throws if the state is not Content.
     */
    fun onConfirmButtonClicked() {
        mutableState.update {
            requireContent(it).copy(
                isMainButtonLoading = true,
                scrollToTop = false,
                screen = requireContent(it).screen.copy(
                    inlineMessage = null
                )
            )
        }

        viewModelScope.launch {
            // The input is read once here, so edits made while the request runs are not sent with
            // it.
            val userInput = userInputFlow.value
            startBooking.invoke(ovChipCardNumber.value, userInput).onSuccess { result ->
                when (result) {
                    is StartBookingResult.BookingOverview -> navigateToBookingOverview(result.screen)
                    is StartBookingResult.ConfigureBooking -> showConfigureScreen(result.screen)
                    is StartBookingResult.EmptyState -> showEmptyState(result.screen)
                }
            }.onFailure {
                // A failure keeps the entered input, stops the spinner and shows a generic inline
                // error scrolled into view. requireContent expects the state to still be Content
                // at that point.
                mutableState.update {
                    requireContent(it).copy(
                        isMainButtonLoading = false,
                        scrollToTop = true,
                        screen = requireContent(it).screen.copy(
                            inlineMessage = InlineMessageState.GenericError
                        )
                    )
                }
            }
        }
    }

    fun onCloseButtonClicked() {
        navigationEvent.value = Navigation.CloseScreen
    }

    /**
     * For a null or any other search type the input is copied unchanged, so the StateFlow emits
     * nothing new because the value is equal.
     */
    fun onSearchResult(autoCompleteLocation: AutoCompleteLocation, searchType: SearchType?) {
        userInputFlow.update {
            when (searchType) {
                SearchType.TRIP_DESTINATION -> it.copy(
                    destination = mapAutoSuggestLocation(autoCompleteLocation)
                )

                SearchType.TRIP_ORIGIN -> it.copy(
                    origin = mapAutoSuggestLocation(autoCompleteLocation)
                )

                else -> it.copy()
            }
        }
    }

    /**
     * DEEPLINK and HREF require a non-empty destination and throw IllegalArgumentException
     * otherwise.
     */
    fun onEmptyStateButtonClicked(action: ButtonAction, destination: String?) {
        when (action) {
            ButtonAction.RETRY -> {
                loadBookingFlow()
            }

            ButtonAction.DISMISS -> {
                navigationEvent.value = Navigation.CloseScreen
            }

            ButtonAction.DEEPLINK -> {
                require(!destination.isNullOrEmpty())
                navigationEvent.value = Navigation.Deeplink(destination)
            }

            ButtonAction.HREF -> {
                require(!destination.isNullOrEmpty())
                navigationEvent.value = Navigation.OpenBrowser(destination)
            }
        }
    }

    /**
     * The spinner is stopped and the inline message cleared before navigating, so the screen looks
     * idle if the user comes back to it.
     */
    private fun navigateToBookingOverview(screen: BookingOverviewScreen) {
        mutableState.update {
            requireContent(it).copy(
                isMainButtonLoading = false,
                screen = requireContent(it).screen.copy(
                    inlineMessage = null
                )
            )
        }

        navigationEvent.value = Navigation.GoToDetailsScreen(ovChipCardNumber, screen)
    }

    /**
     * Each filter code from the current screen is converted with PlaceType.fromCode, keeping the
     * order of the list; it throws if the state is not Content.
     */
    private fun placeTypeFilters(): List<PlaceType> {
        val placeFilters = requireContent(mutableState.value).screen.fromToSearch.placesApiLocationFilters

        return placeFilters.map {
            PlaceType.fromCode(it)
        }
    }

    fun trackScreen() {
        analyticsTracker.trackScreen(screenName = Avo.ScreenName.BOOKTAXI_CONFIGURATION)
    }

    /**
     * Shared guard for handlers that only make sense while content is shown; the exception message
     * includes the actual state.
     */
    private fun requireContent(state: State): State.Content = when (state) {
        is State.Content -> state
        else -> throw IllegalStateException("State was $state")
    }
}

/*
 * Drives a taxi booking list screen. It fetches the list through the injected use case, publishes
 * the result as a state stream (Loading, Content or Error) and sends one-off navigation events
 * through a separate shared stream. The first load starts on construction with no card number, and
 * later reloads pass the card picked in the card selector. Most user handlers read the current
 * state through requireContentState, so they throw unless the list has loaded into Content.
 * Analytics screen events are sent when the card selector opens and when trackScreen is called.
 */
package nl.ns.plugin.taxi.booking.ui.bookinglist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.plugin.taxi.booking.domain.model.Booking
import nl.ns.plugin.taxi.booking.domain.model.BookingListCategory
import nl.ns.plugin.taxi.booking.domain.model.BookingListScreen
import nl.ns.plugin.taxi.booking.domain.model.ButtonAction
import nl.ns.plugin.taxi.booking.domain.model.CardSelectorCard
import nl.ns.plugin.taxi.booking.domain.model.EmptyStateScreen
import nl.ns.plugin.taxi.booking.domain.model.OVChipCardNumber
import nl.ns.plugin.taxi.booking.domain.model.TaxiBooking
import nl.ns.plugin.taxi.booking.domain.usecase.GetBookingList
import nl.ns.plugin.taxi.booking.domain.usecase.GetBookingListResult

class BookingListViewModel(
    private val getBookingList: GetBookingList,
    private val analyticsTracker: AnalyticsTracker
) : ViewModel() {
    /**
     * Starts in Loading so the UI shows a loading state until the fetch launched in init
     * completes.
     */
    private val stateFlow: MutableStateFlow<State> = MutableStateFlow(State.Loading)
    val state: StateFlow<State> = stateFlow.asStateFlow()

    /**
     * Created with no replay and no buffer, so an event emitted while nothing collects is dropped
     * rather than delivered later.
     */
    private val navigationFlow: MutableSharedFlow<Navigation> = MutableSharedFlow()
    val navigation: SharedFlow<Navigation> = navigationFlow.asSharedFlow()

    init {
        loadBookingList()
    }

    fun cardSelectorClosed() {
        // The snapshot is taken before update, and the update lambda writes a copy of this
        // snapshot instead of the value passed to the lambda.
        val state = requireContentState()
        stateFlow.update {
            state.copy(shouldShowCardSelector = false)
        }
    }

    fun cardSelectorOnChooseCardClicked(cardSelectorCard: CardSelectorCard) {
        val state = requireContentState()
        // Choosing the card that is already selected only closes the selector and skips the
        // reload.
        if (cardSelectorCard.cardNumber != state.screen.paymentMethod.selectedCard.cardNumber) {
            // The new card goes into the current screen first, so it shows while the reload runs
            // with isLoading set to true.
            val screen = applyCardSelection(state, cardSelectorCard)
            stateFlow.update {
                state.copy(isLoading = true, screen = screen, shouldShowCardSelector = false)
            }
            // A successful result replaces the whole Content, which resets selectedCategory to the
            // first category and shouldShowCardSelector to false.
            loadBookingList(OVChipCardNumber(cardSelectorCard.cardNumber))
        } else {
            stateFlow.update {
                state.copy(shouldShowCardSelector = false)
            }
        }
    }

    fun onBackButtonClicked() {
        viewModelScope.launch {
            navigationFlow.emit(Navigation.Close)
        }
    }

    fun onBookingClicked(booking: Booking) {
        // The card number is read before launching, so this call throws synchronously when the
        // state is not Content.
        val cardNumber = requireContentState().screen.paymentMethod.selectedCard.cardNumber
        viewModelScope.launch {
            navigationFlow.emit(
                Navigation.ToBookingOverviewScreen(
                    taxiBooking = TaxiBooking(
                        booking.bookingId,
                        booking.bookingDate
                    ),
                    ovChipCardNumber = OVChipCardNumber(cardNumber)
                )
            )
        }
    }

    fun onCardSelectorClicked() {
        val state = requireContentState()
        stateFlow.update {
            state.copy(shouldShowCardSelector = true)
        }
        analyticsTracker.trackScreen(Avo.ScreenName.BOOKTAXI_BUSINESSCARDSELECTOR)
    }

    fun onCategoryClicked(category: String) {
        val state = requireContentState()
        // first throws NoSuchElementException if no category has this exact string.
        val selectedCategory = state.screen.taxiBookings.categories.first { it.category == category }
        stateFlow.update {
            state.copy(selectedCategory = selectedCategory)
        }
    }

    fun onEmptyStateButtonClicked(action: ButtonAction, destination: String?) {
        when (action) {
            ButtonAction.RETRY -> {
                // RETRY comes from the Error state, where no card is known, so it reloads with a
                // null card number like the initial load.
                stateFlow.value = State.Loading
                loadBookingList()
            }

            ButtonAction.DISMISS -> {
                viewModelScope.launch { navigationFlow.emit(Navigation.Close) }
            }

            ButtonAction.HREF -> {
                // HREF and DEEPLINK need a destination, and require throws
                // IllegalArgumentException when it is null or empty.
                require(!destination.isNullOrEmpty())
                viewModelScope.launch { navigationFlow.emit(Navigation.OpenBrowser(destination)) }
            }

            ButtonAction.DEEPLINK -> {
                require(!destination.isNullOrEmpty())
                viewModelScope.launch { navigationFlow.emit(Navigation.Deeplink(destination)) }
            }
        }
    }

    fun onNewBookingClicked() {
        val cardNumber = requireContentState().screen.paymentMethod.selectedCard.cardNumber
        viewModelScope.launch { navigationFlow.emit(Navigation.ToConfigureBookingScreen(OVChipCardNumber(cardNumber))) }
    }

    fun refreshBookingList() {
        // From Content, this marks the list as loading and reuses the selected card. In any other
        // state, requireContentState throws inside the update lambda, so the catch sets Loading
        // and the reload runs with a null card.
        val cardNumber = try {
            stateFlow.update { requireContentState().copy(isLoading = true) }
            OVChipCardNumber(requireContentState().screen.paymentMethod.selectedCard.cardNumber)
        } catch (e: Exception) {
            stateFlow.value = State.Loading
            null
        }
        loadBookingList(cardNumber)
    }

    fun trackScreen() {
        analyticsTracker.trackScreen(Avo.ScreenName.BOOKTAXI_TRIPSOVERVIEW)
    }

    private fun applyCardSelection(state: State.Content, card: CardSelectorCard): BookingListScreen {
        // Only the title, the formatted number and the raw number are replaced, and every other
        // field of the selected card is kept.
        val newCard = state.screen.paymentMethod.selectedCard.copy(
            title = card.title,
            formattedCardNumber = card.formattedCardNumber,
            cardNumber = card.cardNumber
        )
        val paymentMethod = state.screen.paymentMethod.copy(selectedCard = newCard)
        return state.screen.copy(paymentMethod = paymentMethod)
    }

    private fun loadBookingList(cardNumber: OVChipCardNumber? = null) {
        viewModelScope.launch {
            // A null card number is passed through as null to the use case.
            getBookingList(cardNumber?.value).onSuccess { result ->
                when (result) {
                    is GetBookingListResult.BookingList -> {
                        stateFlow.update {
                            State.Content(
                                isLoading = false,
                                screen = result.screen,
                                selectedCategory = result.screen.taxiBookings.categories.first()
                            )
                        }
                    }

                    is GetBookingListResult.EmptyState -> {
                        stateFlow.update { State.Error(screen = result.screen) }
                    }
                }
            }.onFailure {
                // A failed call gives Error with no EmptyStateScreen, which sets it apart from an
                // empty result that carries its own screen.
                stateFlow.update { State.Error(null) }
            }
        }
    }

    private fun requireContentState() = (stateFlow.value as? State.Content) ?: error("State was $state")

    sealed interface State {
        data object Loading : State
        // isLoading is true while a reload runs over content that is already shown.
        data class Content(
            val isLoading: Boolean,
            val screen: BookingListScreen,
            val selectedCategory: BookingListCategory,
            val shouldShowCardSelector: Boolean = false
        ) : State

        data class Error(val screen: EmptyStateScreen?) : State
    }

    sealed interface Navigation {
        data class ToBookingOverviewScreen(
            val taxiBooking: TaxiBooking,
            val ovChipCardNumber: OVChipCardNumber
        ) : Navigation

        data class ToConfigureBookingScreen(val ovChipCardNumber: OVChipCardNumber) : Navigation
        data class Deeplink(val destination: String) : Navigation
        data class OpenBrowser(val destination: String) : Navigation
        data object Close : Navigation
    }
}

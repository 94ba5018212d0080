/*
 * Drives a taxi booking list screen by loading bookings through GetBookingList and publishing the
 * result as a State in a StateFlow, while one-off moves to other screens go out as Navigation
 * events on a SharedFlow. Loading starts in init, and RETRY, a card change and refreshBookingList
 * start it again. Most user actions first require the current state to be Content and then replace
 * it with a changed copy, so they throw while the state is Loading or Error. Choosing another card
 * or refreshing marks the content as loading and reloads with that card's number, and the load
 * result then overwrites the whole state.
 */
package nl.ns.feature.taxi.ui.bookinglist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.ns.feature.taxi.domain.model.Booking
import nl.ns.feature.taxi.domain.model.BookingListCategory
import nl.ns.feature.taxi.domain.model.BookingListScreen
import nl.ns.feature.taxi.domain.model.ButtonAction
import nl.ns.feature.taxi.domain.model.CardSelectorCard
import nl.ns.feature.taxi.domain.model.EmptyStateScreen
import nl.ns.feature.taxi.domain.model.OVChipCardNumber
import nl.ns.feature.taxi.domain.model.TaxiBooking
import nl.ns.feature.taxi.domain.usecase.GetBookingList
import nl.ns.feature.taxi.domain.usecase.GetBookingListResult
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo

class BookingListViewModel(
    private val getBookingList: GetBookingList,
    private val analyticsTracker: AnalyticsTracker,
) : ViewModel() {

    private val mutableState = MutableStateFlow<State>(State.Loading)
    val state = mutableState.asStateFlow()

    /**
     * This flow has no replay, so an event emitted while nothing collects it is lost rather than
     * delivered later.
     */
    private val mutableNavigation = MutableSharedFlow<Navigation>()
    val navigation = mutableNavigation.asSharedFlow()

    /**
     * The first load passes no card number.
     */
    init {
        loadBookings()
    }

    /**
     * Each call launches its own coroutine and earlier loads are not cancelled, so when two loads
     * overlap, the one that finishes last sets the state.
     */
    private fun loadBookings(ovChipCardNumber: OVChipCardNumber? = null) {
        viewModelScope.launch {
            getBookingList(
                ovChipCardNumber = ovChipCardNumber,
            ).onSuccess { bookingListResult ->
                when (bookingListResult) {
                    is GetBookingListResult.BookingList -> {
                        // The lambda ignores currentState, so shouldShowCardSelector falls back to
                        // false and the first category is selected again after every load; first()
                        // throws NoSuchElementException if the result has no categories.
                        mutableState.update { currentState ->
                            State.Content(
                                isLoading = false,
                                screen = bookingListResult.screen,
                                selectedCategory = bookingListResult.screen.taxiBookings.categories.first(),
                            )
                        }
                    }

                    is GetBookingListResult.EmptyState -> {
                        // An empty-state result keeps its screen so the view can show it, whereas
                        // the failure branch below leaves the screen null.
                        mutableState.update {
                            State.Error(
                                screen = bookingListResult.screen,
                            )
                        }
                    }
                }
            }.onFailure {
                mutableState.update {
                    State.Error(
                        screen = null,
                    )
                }
            }
        }
    }

    @Suppress(
        "DataClassContainsFunctions",
        "DefaultConstructorAllPropertyTypes",
        "ObjectPropertyName",
    )
    sealed interface State {
        data object Loading : State
        data class Content(
            val isLoading: Boolean,
            val screen: BookingListScreen,
            val selectedCategory: BookingListCategory,
            val shouldShowCardSelector: Boolean = false,
        ) : State

        data class Error(
            val screen: EmptyStateScreen?,
        ) : State
    }

    /**
     * Throws IllegalStateException for Loading or Error, which ends the calling action.
     */
    private fun requireContent(state: State): State.Content {
        return when (state) {
            is State.Content -> state
            else -> error("State was ${this.state}")
        }
    }

    /**
     * The copy is built from the value read here, and update then replaces the state with it
     * whatever the state holds by then.
     */
    fun cardSelectorClosed() {
        val state = requireContent(state.value)

        state.copy(shouldShowCardSelector = false).let { newState ->
            mutableState.update { newState }
        }
    }

    fun cardSelectorOnChooseCardClicked(cardSelectorCard: CardSelectorCard) {
        val state = requireContent(state.value)

        // Cards are compared by raw cardNumber, so picking the card that is already selected only
        // closes the selector and causes no reload.
        if (cardSelectorCard.cardNumber != state.screen.paymentMethod.selectedCard.cardNumber) {
            // The new card shows at once with isLoading true, and the Content that the reload
            // produces replaces this state.
            state.copy(
                isLoading = true,
                shouldShowCardSelector = false,
                screen = state.screen.copyScreenWithCard(cardSelectorCard),
            ).let { newState ->
                mutableState.update { newState }
            }

            // The reload uses the chosen card's raw cardNumber, the value just stored as the
            // selected card's cardNumber.
            loadBookings(ovChipCardNumber = OVChipCardNumber(cardSelectorCard.cardNumber))
        } else {
            state.copy(
                shouldShowCardSelector = false,
            ).let { newState ->
                mutableState.update { newState }
            }
        }
    }

    fun onBackButtonClicked() {
        viewModelScope.launch {
            mutableNavigation.emit(Navigation.Close)
        }
    }

    /**
     * The Content snapshot is taken before launching, so the card number sent is the one selected
     * at click time.
     */
    fun onBookingClicked(booking: Booking) {
        val state = requireContent(state.value)
        viewModelScope.launch {
            mutableNavigation.emit(
                Navigation.ToBookingOverviewScreen(
                    taxiBooking = TaxiBooking(
                        id = booking.bookingId,
                        orderDate = booking.bookingDate,
                    ),
                    ovChipCardNumber = state.screen.paymentMethod.selectedCard.cardNumber.let(::OVChipCardNumber),
                ),
            )
        }
    }

    /**
     * Opening the selector also logs a screen view, once per opening.
     */
    fun onCardSelectorClicked() {
        val content = requireContent(state.value)

        mutableState.update { content.copy(shouldShowCardSelector = true) }

        analyticsTracker.trackScreen(Avo.ScreenName.BOOKTAXI_BUSINESSCARDSELECTOR)
    }

    fun onCategoryClicked(category: String) {
        val state = requireContent(state.value)

        // first throws NoSuchElementException if no category's category string equals the
        // argument.
        val newTabData = state.screen.taxiBookings.categories.first { tabData ->
            tabData.category == category
        }

        mutableState.update {
            state.copy(
                selectedCategory = newTabData,
            )
        }
    }

    /**
     * Handles the empty-state buttons. HREF and DEEPLINK need a non-empty destination, while RETRY
     * and DISMISS ignore it.
     */
    fun onEmptyStateButtonClicked(
        action: ButtonAction,
        destination: String?,
    ) {
        when (action) {
            ButtonAction.RETRY -> {
                // Loading is set first so the view leaves the Error screen while the new load
                // runs, and the load starts without a card number.
                mutableState.update { State.Loading }
                loadBookings()
            }

            ButtonAction.DISMISS -> {
                viewModelScope.launch {
                    mutableNavigation.emit(Navigation.Close)
                }
            }

            ButtonAction.HREF -> {
                // require throws IllegalArgumentException for a null or empty destination and then
                // lets destination be used as a non-null String.
                require(!destination.isNullOrEmpty())
                viewModelScope.launch {
                    mutableNavigation.emit(Navigation.OpenBrowser(destination = destination))
                }
            }

            ButtonAction.DEEPLINK -> {
                require(!destination.isNullOrEmpty())
                viewModelScope.launch {
                    mutableNavigation.emit(Navigation.Deeplink(destination = destination))
                }
            }
        }
    }

    fun onNewBookingClicked() {
        val state = requireContent(state.value)
        viewModelScope.launch {
            mutableNavigation.emit(
                Navigation.ToConfigureBookingScreen(
                    ovChipCardNumber = state.screen.paymentMethod.selectedCard.cardNumber.let(::OVChipCardNumber),
                ),
            )
        }
    }

    /**
     * From Content this keeps the selected card and sets isLoading to true. From Loading or Error,
     * requireContent throws inside update, so the catch sets Loading and the reload gets null. For
     * example, refresh in Error gives Loading and then loadBookings(null).
     */
    fun refreshBookingList() {
        val ovChipCardNumber: OVChipCardNumber? = try {
            mutableState.update { state ->
                requireContent(state).copy(isLoading = true)
            }
            // The card number is read after the update so it comes from the Content that now has
            // isLoading set.
            OVChipCardNumber(requireContent(mutableState.value).screen.paymentMethod.selectedCard.cardNumber)
        } catch (exc: Exception) {
            mutableState.update { State.Loading }
            null
        }

        loadBookings(ovChipCardNumber = ovChipCardNumber)
    }

    sealed interface Navigation {
        data object Close : Navigation

        data class ToBookingOverviewScreen(
            val taxiBooking: TaxiBooking,
            val ovChipCardNumber: OVChipCardNumber,
        ) : Navigation

        data class ToConfigureBookingScreen(
            val ovChipCardNumber: OVChipCardNumber,
        ) : Navigation

        data class Deeplink(
            val destination: String,
        ) : Navigation

        data class OpenBrowser(
            val destination: String,
        ) : Navigation
    }

    /**
     * Logs the trips overview screen view only when called, since init does not call it.
     */
    fun trackScreen() {
        analyticsTracker.trackScreen(Avo.ScreenName.BOOKTAXI_TRIPSOVERVIEW)
    }

    /**
     * Only the selected card's title, formattedCardNumber and cardNumber change. The displayed
     * formattedCardNumber takes the formatted number, and cardNumber takes the raw one.
     */
    private fun BookingListScreen.copyScreenWithCard(cardSelectorCard: CardSelectorCard): BookingListScreen {
        // The bookings on the screen stay as they are until the reload that follows replaces the
        // whole state.
        return copy(
            paymentMethod = paymentMethod.copy(
                selectedCard = paymentMethod
                    .selectedCard
                    .copy(
                        title = cardSelectorCard.title,
                        formattedCardNumber = cardSelectorCard.formattedCardNumber,
                        cardNumber = cardSelectorCard.cardNumber,
                    ),
            ),
        )
    }
}

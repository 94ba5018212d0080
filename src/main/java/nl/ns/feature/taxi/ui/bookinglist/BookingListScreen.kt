/*
 * Renders the taxi booking list in Jetpack Compose. A modal bottom sheet for picking a payment
 * card wraps a screen that holds an optional selected-card header, the category tabs, a floating
 * new-booking button, the bottom navigation bar and the booking list. The view model's Content
 * state drives what is shown, and every user action goes out through the interaction interfaces
 * instead of changing local state. The sheet's visibility follows shouldShowCardSelector,
 * semantics traversal indices fix the accessibility reading order, and the list shows loading,
 * empty or date-grouped bookings for the selected category.
 */
package nl.ns.feature.taxi.ui.bookinglist

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import nl.ns.component.bottomnavigation.BottomNavigationBar
import nl.ns.component.bottomnavigation.BottomNavigationBarInteraction
import nl.ns.component.bottomnavigation.BottomNavigationBarState
import nl.ns.component.bottomnavigation.Tab
import nl.ns.feature.taxi.domain.model.Booking
import nl.ns.feature.taxi.domain.model.BookingListSelectedCard
import nl.ns.feature.taxi.domain.model.BookingsPerDate
import nl.ns.feature.taxi.ui.R
import nl.ns.feature.taxi.ui.common.TaxiFAB
import nl.ns.feature.taxi.ui.common.TaxiIcon
import nl.ns.feature.taxi.ui.common.TaxiScreen
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.components.list.NesListItem
import nl.ns.nessie.components.route.NesBoneType
import nl.ns.nessie.components.route.NesRoute
import nl.ns.nessie.components.selectable.NesSelectable
import nl.ns.nessie.components.tabs.NesTabRow
import nl.ns.nessie.components.tabs.NesTabsType
import nl.ns.nessie.components.tile.NesTileContainer
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography
import nl.ns.nessie.typography.asHtml

/**
 * The floating new-booking button carries this tag so UI tests can find it.
 */
const val NEW_BOOKING_BUTTON_TEST_TAG = "NEW_BOOKING_BUTTON_TEST_TAG"

/**
 * No-op navigation callbacks, so the previews below can render the bottom bar without a real
 * handler.
 */
private val bottomNavigationPreviewInteraction = object : BottomNavigationBarInteraction {
    override fun onTabClick(tab: Tab) = Unit

    override fun onActiveBookingMessageClick() = Unit
}

/**
 * Composes the whole screen from one Content snapshot and reports every user action through the
 * given interactions. The list, the tab row's scroll reset and the floating button all share one
 * LazyListState, so they act on the same scroll position.
 */
@Suppress("LongMethod")
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BookingListScreen(
    state: BookingListViewModel.State.Content,
    bookingListInteraction: BookingListInteraction,
    cardSelectorInteraction: CardSelectorInteraction,
    bottomNavigationBarState: BottomNavigationBarState,
    bottomNavigationBarInteraction: BottomNavigationBarInteraction
) {
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // The state starts hidden and cannot settle half-open. Any proposed move to Hidden is refused
    // by returning false, so a swipe-down or a scrim tap does not close the sheet on its own.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = {
            if (it == ModalBottomSheetValue.Hidden) {
                // A close is reported only while the state still asks for the selector. The view
                // model can then clear shouldShowCardSelector, and the effect below hides the
                // sheet.
                if (state.shouldShowCardSelector) {
                    cardSelectorInteraction.cardSelectorClosed()
                }
                false
            } else {
                // Every other target, such as Expanded, is allowed. Half-expanded is skipped, so
                // the sheet opens straight to full height.
                true
            }
        },
        skipHalfExpanded = true
    )
    // Keyed on the flag, so the effect re-runs each time the flag changes and animates the sheet
    // to match it. Because the initial value is Hidden, a flag that is already true on first
    // composition opens the sheet at once.
    LaunchedEffect(state.shouldShowCardSelector) {
        if (state.shouldShowCardSelector) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }
    // The sheet body is empty when the payment method has no card selector. Then only the
    // flag-driven show can open an empty sheet.
    ModalBottomSheetLayout(
        sheetContent = {
            state.screen.paymentMethod.cardSelector?.let {
                CardSelectorBottomSheetContent(
                    it,
                    cardSelectorInteraction,
                )
            }
        },
        sheetState = sheetState,
        sheetGesturesEnabled = true,
        sheetShape = MaterialTheme.shapes.medium.copy(
            topStart = CornerSize(12.dp),
            topEnd = CornerSize(12.dp)
        ),
        scrimColor = NesTokens.colors.contentScrimDefault
    ) {
        // The title, back button, tabs, floating button, bottom bar and list are placed in the
        // screen scaffold. Traversal indices 1 to 5 give the reading order: card, button, tabs,
        // list, navigation.
        TaxiScreen(
            title = stringResource(R.string.booking_list_title),
            onBackClick = { bookingListInteraction.onBackButtonClicked() },
            tabs = {
                if (state.screen.paymentMethod.cardSelector != null) {
                    // Shown only when a card selector exists, so the tab row becomes the first
                    // header element when there is none. Tapping the card asks the view model to
                    // open the selector rather than opening the sheet directly.
                    SelectedBusinessCard(
                        modifier = Modifier.semantics {
                            // Traversal indices set the accessibility reading order of the screen's parts.
                            isTraversalGroup = true
                            traversalIndex = 1f
                        },
                        card = state.screen.paymentMethod.selectedCard,
                        onCardSelect = { bookingListInteraction.onCardSelectorClicked() }
                    )
                }
                val categories = state.screen.taxiBookings.categories
                NesTabRow(
                    type = NesTabsType.inline,
                    selectedIndex = categories.indexOf(state.selectedCategory),
                    tabs = categories.map { it.title },
                    modifier = Modifier.padding(vertical = 16.dp).semantics {
                        // Index 3 puts the tabs after the selected card (1) and the floating
                        // button (2) in the reading order. A selectedCategory that is not found in
                        // categories gives indexOf -1.
                        isTraversalGroup = true
                        traversalIndex = 3f
                    },
                    onTabSelected = {
                        bookingListInteraction.onCategoryClicked(
                            state.screen.taxiBookings.categories[it].category
                        )
                        scope.launch {
                            // After the category change is reported, the shared list is jumped
                            // back to its first item, so the new category starts at its top date
                            // header. scrollToItem suspends, so it runs in the composition's
                            // coroutine scope.
                            listState.scrollToItem(0)
                        }
                    }
                )

            },
            bottomBar = {
                BottomNavigationBar(
                    state = bottomNavigationBarState,
                    interaction = bottomNavigationBarInteraction,
                    modifier = Modifier.semantics {
                        // The bottom navigation is traversed after the other elements on the screen.
                        isTraversalGroup = true
                        traversalIndex = 5f
                    }
                )
            },
            floatingActionButton = {
                if (state.selectedCategory.bookingsPerDate.isNotEmpty() || state.isLoading) {
                    // Shown only when the selected category has bookings or is still loading. In
                    // the empty state the zero-state view shows its own new-booking action
                    // instead. The button receives the same listState as the list.
                    TaxiFAB(
                        state = listState,
                        text = state.screen.newBookingButton.text,
                        onClick = { bookingListInteraction.onNewBookingClicked() },
                        modifier = Modifier.testTag(NEW_BOOKING_BUTTON_TEST_TAG).semantics {
                            isTraversalGroup = true
                            traversalIndex = 2f
                        }
                    )
                }
            }
        ) {
            // The main list is read fourth, after the tabs and before the bottom navigation.
            BookingListContent(
                content = state,
                state = listState,
                interaction = bookingListInteraction,
                modifier = Modifier.semantics {
                    isTraversalGroup = true
                    traversalIndex = 4f
                }
            )
        }
    }
}

/**
 * Preview of the loaded list with the first category selected and the card sheet closed.
 */
@Composable
@PreviewDayNight
fun BookingListScreenPreview() {
    NesTheme {
        BookingListScreen(
            state = BookingListViewModel.State.Content(
                screen = ConfirmationFixtures.bookingListViewBaseArrivalTime(),
                selectedCategory = ConfirmationFixtures.bookingListViewBaseArrivalTime().taxiBookings.categories.first(),
                isLoading = false,
                shouldShowCardSelector = false,
                shouldShowHintDialog = false
            ),
            cardSelectorInteraction = CardSelectorInteractionFake(),
            bookingListInteraction = BookingListInteractionFake(),
            bottomNavigationBarState = BottomNavigationBarState(hasActiveBooking = false),
            bottomNavigationBarInteraction = bottomNavigationPreviewInteraction
        )
    }
}

/**
 * Preview of the loading state with the card selector sheet requested open, built on the
 * no-bookings fixture.
 */
@Composable
@PreviewDayNight
fun BookingListScreenLoadingWithCardSelectorPreview() {
    NesTheme {
        BookingListScreen(
            state = BookingListViewModel.State.Content(
                screen = ConfirmationFixtures.bookingListViewNoBookings(),
                selectedCategory = ConfirmationFixtures.bookingListViewNoBookings().taxiBookings.categories.first(),
                isLoading = true,
                shouldShowCardSelector = true,
                shouldShowHintDialog = false
            ),
            cardSelectorInteraction = CardSelectorInteractionFake(),
            bookingListInteraction = BookingListInteractionFake(),
            bottomNavigationBarState = BottomNavigationBarState(hasActiveBooking = false),
            bottomNavigationBarInteraction = bottomNavigationPreviewInteraction
        )
    }
}

/**
 * Preview of the loaded list with the card selector sheet requested open.
 */
@Composable
@PreviewDayNight
fun BookingListScreenCardSelectorPreview() {
    NesTheme {
        BookingListScreen(
            state = BookingListViewModel.State.Content(
                screen = ConfirmationFixtures.bookingListViewBaseArrivalTime(),
                selectedCategory = ConfirmationFixtures.bookingListViewBaseArrivalTime().taxiBookings.categories.first(),
                isLoading = false,
                shouldShowCardSelector = true,
                shouldShowHintDialog = false
            ),
            cardSelectorInteraction = CardSelectorInteractionFake(),
            bookingListInteraction = BookingListInteractionFake(),
            bottomNavigationBarState = BottomNavigationBarState(hasActiveBooking = false),
            bottomNavigationBarInteraction = bottomNavigationPreviewInteraction
        )
    }
}

/**
 * Preview of a category without bookings, which shows the zero-state view and no floating button.
 */
@Composable
@PreviewDayNight
fun BookingListScreenNoBookingForCategoryPreview() {
    NesTheme {
        BookingListScreen(
            state = BookingListViewModel.State.Content(
                screen = ConfirmationFixtures.bookingListViewNoBookings(),
                selectedCategory = ConfirmationFixtures.bookingListViewNoBookings().taxiBookings.categories.first(),
                isLoading = false,
                shouldShowCardSelector = false,
                shouldShowHintDialog = false
            ),
            cardSelectorInteraction = CardSelectorInteractionFake(),
            bookingListInteraction = BookingListInteractionFake(),
            bottomNavigationBarState = BottomNavigationBarState(hasActiveBooking = false),
            bottomNavigationBarInteraction = bottomNavigationPreviewInteraction
        )
    }
}

/**
 * Chooses between three views. Loading wins over everything else; otherwise an empty
 * bookingsPerDate for the selected category gives the zero state, and any other case gives the
 * grouped list.
 */
@Composable
private fun BookingListContent(
    modifier: Modifier = Modifier,
    content: BookingListViewModel.State.Content,
    state: LazyListState,
    interaction: BookingListInteraction
) {
    if (content.isLoading) {
        // The loading placeholder sits in its own LazyColumn without the shared listState, so its
        // scroll position is not kept for the real list.
        LazyColumn(modifier) {
            item {
                BookingListLoading()
            }
        }
    } else {
        if (content.selectedCategory.bookingsPerDate.isEmpty()) {
            // The zero state gets neither the modifier nor the list state, so the traversal group
            // and index set by the caller do not reach it.
            BookingListZeroState(
                selectedCategory = content.selectedCategory,
                newBookingButton = content.screen.newBookingButton,
                onClick = { interaction.onNewBookingClicked() }
            )
        } else {
            // Inside the with block, `this` is the selected category's bookingsPerDate list,
            // passed on as the rows to render.
            with(content.selectedCategory.bookingsPerDate) {
                Bookings(modifier, state, this) { selectedBooking -> interaction.onBookingClicked(selectedBooking) }
            }
        }
    }
}

/**
 * Flattens the date groups into one lazy list: a header item for each date, then one item per
 * booking, then a trailing spacer. For example, two dates with 3 and 1 bookings give 2 headers, 4
 * booking rows and 1 spacer, 7 items in all.
 */
@Composable
private fun Bookings(
    modifier: Modifier = Modifier,
    state: LazyListState,
    list: List<BookingsPerDate>,
    onBookingSelect: (Booking) -> Unit,
) {
    LazyColumn(modifier, state) {
        list.forEach {
            // The header uses the group's date text and 12 dp of bottom padding before that date's
            // bookings.
            item { BookingDateHeader(modifier = Modifier.padding(bottom = 12.dp), text = it.date) }
            // Items have no keys, so each row is identified by its position in the flattened list.
            items(it.bookings) { booking ->
                when (booking) {
                    is Booking.BookedBooking -> BookedBooking(booking = booking, onBookingSelect = onBookingSelect)
                    is Booking.CancelledBooking -> CancelledBooking(booking = booking, onBookingSelect = onBookingSelect)
                }
            }
        }
        // Leaves 80 dp of empty space after the last booking.
        item { Spacer(modifier = Modifier.height(80.dp)) }
    }
}

/**
 * Renders a cancelled booking as one full-width tile. The tile shows its cancelled title and the
 * route in the gentle text colour, while a booked tile shows the company name.
 */
@Composable
private fun CancelledBooking(modifier: Modifier = Modifier, booking: Booking.CancelledBooking, onBookingSelect: (Booking.CancelledBooking) -> Unit) {
    // mergeDescendants makes screen readers announce the whole tile as a single button. Tapping it
    // passes this booking back to the selection callback.
    NesTileContainer(
        modifier = modifier.then(
            Modifier
                .fillMaxWidth()
                .semantics(mergeDescendants = true) {}
                .clickable(role = Role.Button) { onBookingSelect(booking) }
        )
    ) {
        Column {
            NesText(
                text = booking.cancelledBookingTitle,
                color = NesTokens.colors.contentTextGentle,
                style = NesTypography.headingLg
            )
            BookingFromTo(booking.departureTime, booking.from, booking.to, gentle = true)
        }
    }
}

/**
 * Renders an active booking as one tappable tile: a taxi icon beside the company name, then the
 * departure time and route in the default text colour.
 */
@Composable
private fun BookedBooking(
    modifier: Modifier = Modifier,
    booking: Booking.BookedBooking,
    onBookingSelect: (Booking.BookedBooking) -> Unit
) {
    NesTileContainer(
        modifier = modifier.then(
            Modifier
                .fillMaxWidth()
                .semantics(mergeDescendants = true) {}
                .clickable(role = Role.Button) { onBookingSelect(booking) }
        )
    ) {
        Column {
            Row {
                TaxiIcon(
                    width = 45.dp,
                    height = 29.dp,
                    padding = PaddingValues(6.dp, 9.dp, 6.dp, 7.dp),
                    shape = RoundedCornerShape(6.dp)
                )
                // The 6 dp top padding lines the name up beside the 29 dp tall taxi icon in the
                // row.
                NesText(
                    text = booking.taxiCompanyName,
                    color = NesTokens.colors.contentTextDefault,
                    style = NesTypography.headingLg,
                    modifier = Modifier.padding(start = 8.dp, top = 6.dp)
                )
            }
            BookingFromTo(booking.departureTime, booking.from, booking.to, gentle = false)
        }
    }
}

/**
 * The date text goes through asHtml before display, so markup in the date string is rendered
 * rather than shown literally.
 */
@Composable
private fun BookingDateHeader(modifier: Modifier = Modifier, text: String) {
    NesText(text = text.asHtml(), color = NesTokens.colors.contentTextDefault, modifier = modifier)
}

/**
 * Lays out the departure time on the left and a column of two route segments on the right:
 * departure from `from`, then arrival at `to`. The gentle flag switches the time colour and is
 * passed on to both route segments.
 */
@Composable
private fun BookingFromTo(departure: String, from: String, to: String, gentle: Boolean) {
    Row(modifier = Modifier.padding(top = 8.dp)) {
        NesText(
            text = departure,
            color = if (gentle) NesTokens.colors.contentTextGentle else NesTokens.colors.contentTextDefault,
            style = NesTypography.textBoldBase,
            modifier = Modifier.padding(top = 8.dp)
        )
        Column {
            NesRoute(type = NesBoneType.Departure, color = Color.Unspecified, text = from, gentle = gentle)
            NesRoute(type = NesBoneType.Arrival, color = Color.Unspecified, text = to, gentle = gentle)
        }
    }
}

/**
 * Shows the chosen payment card's title and formatted number with a swap icon, all inside one
 * selectable area with the button role.
 */
@Composable
private fun SelectedBusinessCard(
    modifier: Modifier = Modifier,
    card: BookingListSelectedCard,
    onCardSelect: () -> Unit
) {
    NesSelectable(
        modifier = modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
        onClick = onCardSelect,
        role = Role.Button
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Weight 1f lets the title and number take the remaining width, which keeps the swap
            // icon at the row's end.
            NesListItem(
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = 8.dp),
                title = card.title,
                subtitle = card.formattedCardNumber
            )
            // The icon's backdrop follows the system dark-theme setting: the elevated background
            // in dark mode, the base background otherwise.
            val background = if (isSystemInDarkTheme()) {
                NesTokens.colors.contentBackgroundElevated
            } else {
                NesTokens.colors.contentBackgroundBase
            }
            Box(
                modifier = Modifier
                    .padding(end = 16.dp)
                    .background(background, RoundedCornerShape(6.dp)),
                contentAlignment = Alignment.TopStart
            ) {
                // The icon is centred in its box with 6 dp padding around it inside the rounded
                // backdrop.
                NesIcon(
                    resId = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_swap_vertical,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(6.dp),
                    tint = NesTokens.colors.brandSecondaryDefault
                )
            }
        }
    }
}

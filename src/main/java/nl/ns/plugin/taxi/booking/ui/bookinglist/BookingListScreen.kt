/*
 * Renders the taxi booking list screen: a modal bottom sheet for choosing a business card wraps a
 * TaxiScreen that holds the card selector, category tabs, bottom navigation, a new-booking button
 * and the booking list. All content comes from BookingListViewModel.State.Content, and every user
 * action goes out through BookingListInteraction, CardSelectorInteraction or
 * BottomNavigationBarInteraction rather than changing local state. The sheet opens and closes only
 * when state.shouldShowCardSelector changes, and a user's attempt to dismiss it is reported as a
 * close event instead of being applied. One LazyListState is shared by the list, the category tabs
 * (which scroll it after a tab change) and the floating button (which expands only at the top of
 * the list). The previews at the end build states from test screens.
 */
package nl.ns.plugin.taxi.booking.ui.bookinglist

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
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
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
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
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.button.NesFloatingButton
import nl.ns.nessie.components.button.NesFloatingButtonType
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
import nl.ns.nessie.theme.nesShapes
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.asHtml
import nl.ns.plugin.taxi.booking.R
import nl.ns.plugin.taxi.booking.domain.model.Booking
import nl.ns.plugin.taxi.booking.domain.model.BookingListScreen
import nl.ns.plugin.taxi.booking.domain.model.BookingListSelectedCard
import nl.ns.plugin.taxi.booking.domain.model.BookingsPerDate
import nl.ns.plugin.taxi.booking.ui.common.TaxiIcon
import nl.ns.plugin.taxi.booking.ui.common.TaxiScreen
import nl.ns.plugin.taxi.booking.ui.test.TEST_BOOKING_LIST_SCREEN
import nl.ns.plugin.taxi.booking.ui.test.TEST_BOOKING_LIST_SCREEN_NO_BOOKINGS
import nl.ns.plugin.taxi.booking.ui.test.TEST_BOOKING_LIST_SCREEN_WITH_CARD_SELECTOR

/**
 * Set on the floating new-booking button so UI tests can find it by tag.
 */
const val NEW_BOOKING_BUTTON_TEST_TAG = "NEW_BOOKING_BUTTON_TEST_TAG"

/**
 * No-op bottom navigation callbacks, shared by all previews so they render without a real
 * navigation handler.
 */
private val bottomNavigationPreviewInteraction = object : BottomNavigationBarInteraction {
    override fun onTabClick(tab: Tab) {}
    override fun onActiveBookingMessageClick() {}
}

/**
 * Composes the whole screen from one content state; it keeps only UI state of its own (list
 * scroll, sheet position, a coroutine scope), so whatever the screen shows must come from the
 * state passed in.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BookingListScreen(
    state: BookingListViewModel.State.Content,
    bookingListInteraction: BookingListInteraction,
    cardSelectorInteraction: CardSelectorInteraction,
    bottomNavigationBarState: BottomNavigationBarState,
    bottomNavigationBarInteraction: BottomNavigationBarInteraction
) {

    // Shared with the list so a category change can scroll it back to the top
    val listState = rememberLazyListState()

    // Tied to this composition, so a scroll launched from a tab click is cancelled if the screen
    // leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // The sheet only moves between Hidden and Expanded because of skipHalfExpanded;
    // confirmValueChange accepts every target except Hidden, so a swipe down or scrim tap leaves
    // the sheet open and only reports the close.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = {
            val isHiddenState = it == ModalBottomSheetValue.Hidden

            if (isHiddenState && state.shouldShowCardSelector) {
                // Reports the close only while the state says the selector should be shown; the
                // owner is expected to clear shouldShowCardSelector, which then hides the sheet
                // through the effect below.
                cardSelectorInteraction.cardSelectorClosed()
            }

            // Disallows hidden sheet state
            !isHiddenState
        },
        skipHalfExpanded = true
    )

    // Keyed on the flag, so the effect restarts on every change; a new run cancels an unfinished
    // show or hide animation, and the sheet ends in the position that matches the latest flag
    // value.
    LaunchedEffect(state.shouldShowCardSelector) {
        if (state.shouldShowCardSelector) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }

    // With no card selector on the payment method the sheet content is empty, so nothing is there
    // to show even if the flag is set.
    ModalBottomSheetLayout(
        sheetContent = {
            state.screen.paymentMethod.cardSelector?.let {
                CardSelectorBottomSheetContent(cardSelector = it, interaction = cardSelectorInteraction)
            }
        },
        sheetState = sheetState,
        sheetShape = MaterialTheme.shapes.medium.copy(
            topStart = CornerSize(12.dp),
            topEnd = CornerSize(12.dp)
        ),
        scrimColor = NesTokens.colors.contentScrimDefault
    ) {

        // Accessibility traversal indexes on the children put the focus order as card selector 1,
        // new-booking button 2, tabs 3, list 4, bottom navigation 5, regardless of where each sits
        // on screen.
        TaxiScreen(
            scrollState = null,
            onBack = { bookingListInteraction.onBackButtonClicked() },
            appBarTitle = stringResource(R.string.booking_list_title),
            belowAppBar = {
                // Card selector
                if (state.screen.paymentMethod.cardSelector != null) {
                    // Shown only when the payment method offers a card selector; tapping it asks
                    // the interaction to open the sheet instead of opening it directly.
                    SelectedBusinessCard(
                        modifier =
                        Modifier
                            .semantics(mergeDescendants = false) {
                                isTraversalGroup = true
                                traversalIndex = 1f
                            },
                        card = state.screen.paymentMethod.selectedCard,
                        onClick = { bookingListInteraction.onCardSelectorClicked() }
                    )
                }


                // Categories
                NesTabRow(
                    tabsType = NesTabsType.Inline,
                    modifier =
                    Modifier
                        .padding(vertical = 16.dp)
                        .semantics(mergeDescendants = false) {
                            isTraversalGroup = true
                            traversalIndex = 3f
                        },
                    selectedTab = state.screen.taxiBookings.categories.indexOf(state.selectedCategory),
                    tabs = state.screen.taxiBookings.categories.map { it.title },
                ) {
                    // The tab row reports a position, which is mapped back to the category at that
                    // index; this works because the tab titles and selectedTab are both built from
                    // the same categories list in the same order, e.g. tapping the second tab
                    // passes 1 and reports categories[1].category. selectedTab relies on indexOf
                    // and equals, so selectedCategory must equal one of those entries or -1 is
                    // passed.
                    bookingListInteraction.onCategoryClicked(state.screen.taxiBookings.categories[it].category)
                    // Runs after the click has been reported, in the screen's scope, with the same
                    // list state the list uses.
                    coroutineScope.launch {
                        nl.ns.plugin.taxi.booking.ui.bookinglist.ScrollToTopEffect(listState)
                    }
                }
            },
            suffix = {
                BottomNavigationBar(
                    bottomNavigationBarState,
                    modifier =
                    Modifier.semantics(mergeDescendants = false) {
                        isTraversalGroup = true
                        traversalIndex = 5f
                    },
                    interaction = bottomNavigationBarInteraction,
                )
            },
            fabContent = {
                if (!state.selectedCategory.bookingsPerDate.isEmpty() || state.isLoading) {
                    // derivedStateOf makes this recompose only when the boolean flips, not on
                    // every scroll offset; e.g. once the list scrolls so that item 3 is first,
                    // expanded turns false and the button collapses to its icon.
                    val isFabVisible by remember { derivedStateOf { listState.firstVisibleItemIndex == 0 } }
                    // Hidden in the zero state (no bookings and not loading), where the zero-state
                    // view offers its own new-booking button.
                    NesFloatingButton(
                        onClick = { bookingListInteraction.onNewBookingClicked() },
                        modifier = Modifier
                            .testTag(NEW_BOOKING_BUTTON_TEST_TAG)
                            .semantics(mergeDescendants = false) {
                                isTraversalGroup = true
                                traversalIndex = 2f
                            },
                        icon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_plus,
                        type = NesFloatingButtonType.Brand,
                        label = state.screen.newBookingButton.text,
                        expanded = isFabVisible,
                        shape = nesShapes.medium
                    )
                }
            },
        ) {
            BookingListContent(
                modifier =
                Modifier.semantics(mergeDescendants = false) {
                    isTraversalGroup = true
                    traversalIndex = 4f
                },
                state = state,
                listState = listState,
                interaction = bookingListInteraction
            )
        }
    }
}

/**
 * Picks one of three views: a skeleton while loading, the zero state when the selected category
 * has no bookings, otherwise the grouped list.
 */
@Composable
private fun BookingListContent(
    modifier: Modifier = Modifier,
    state: BookingListViewModel.State.Content,
    listState: LazyListState,
    interaction: BookingListInteraction
) {
    // Loading is checked first, so the skeleton replaces any bookings the selected category still
    // holds.
    if (state.isLoading) {
        LazyColumn(modifier = modifier) {
            item { BookingListSkeletonLoader() }
        }
    } else if (state.selectedCategory.bookingsPerDate.isEmpty()) {
        BookingListZeroState(
            category = state.selectedCategory,
            newBookingButton = state.screen.newBookingButton,
            onNewBookingClicked = { interaction.onNewBookingClicked() }
        )
    } else {
        Bookings(
            modifier = modifier,
            state = listState,
            list = state.selectedCategory.bookingsPerDate,
            onBookingClick = { selectedBooking -> interaction.onBookingClicked(selectedBooking) }
        )
    }
}

/**
 * Flattens the date groups into one lazy list: for each date a header item, then one item per
 * booking, then a final spacer. With two dates holding 2 and 1 bookings the list has 2 + 3 + 1 = 6
 * items, and firstVisibleItemIndex counts all of them.
 */
@Composable
private fun Bookings(
    modifier: Modifier = Modifier,
    state: LazyListState,
    list: List<BookingsPerDate>,
    onBookingClick: (Booking) -> Unit
) {
    LazyColumn(
        modifier = modifier,
        state = state
    ) {
        // Groups keep the order of the given list; nothing is sorted here.
        list.forEach { date ->
            item {
                BookingDateHeader(
                    modifier = Modifier.padding(bottom = 12.dp),
                    date = date.date
                )
            }
            items(
                items = date.bookings
            ) { booking ->
                when (booking) {
                    is Booking.BookedBooking -> {
                        // Both booking kinds get the same bottom spacing, and animateItem with
                        // null fade specs animates only position changes, without fading items in
                        // or out.
                        BookedBooking(
                            modifier =
                            Modifier
                                .padding(bottom = 12.dp)
                                .animateItem(fadeInSpec = null, fadeOutSpec = null),
                            booking = booking,
                            onClick = onBookingClick
                        )
                    }

                    is Booking.CancelledBooking -> {
                        CancelledBooking(
                            modifier =
                            Modifier
                                .padding(bottom = 12.dp)
                                .animateItem(fadeInSpec = null, fadeOutSpec = null),
                            booking = booking,
                            onClick = onBookingClick
                        )
                    }
                }
            }
        }

        // Trailing spacer as tall as the navigation bar inset, so the last booking can scroll
        // clear of the system navigation bar.
        item {
            Spacer(modifier = Modifier.navigationBarsPadding())
        }
    }
}

/**
 * Greyed-out tile for a cancelled booking: its title and route use the gentle text colour and
 * subtle route style. Tapping passes the booking itself back, so the caller can tell the two kinds
 * apart.
 */
@Composable
internal fun CancelledBooking(
    modifier: Modifier = Modifier,
    booking: Booking.CancelledBooking,
    onClick: (Booking) -> Unit
) {
    // Descendants are merged into one semantics node and the tile is clickable as a Button, so
    // screen readers read the title, time and route as a single action.
    NesTileContainer(
        modifier =
        modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {}
            .then(
                Modifier.clickable(role = Role.Button, onClick = { onClick(booking) })
            )
    ) {
        Column {
            NesText(
                text = booking.cancelledBookingTitle,
                style = NesTokens.typography.labelLG,
                color = NesTokens.colors.contentTextGentle
            )

            BookingFromTo(
                departureTime = booking.departureTime,
                from = booking.from,
                to = booking.to,
                isCancelled = true
            )
        }
    }
}

/**
 * Tile for an active booking: a taxi icon beside the company name, then the route in default
 * colours. Tapping sends the booking back the same way as the cancelled tile.
 */
@Composable
internal fun BookedBooking(
    modifier: Modifier = Modifier,
    booking: Booking.BookedBooking,
    onClick: (Booking) -> Unit
) {
    NesTileContainer(
        modifier =
        modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {}
            .then(
                Modifier.clickable(role = Role.Button, onClick = { onClick(booking) })
            )
    ) {
        Column {
            Row(
                verticalAlignment = Alignment.Top
            ) {
                // The icon is a 45 by 29 dp box with rounded corners; the name's 2 dp top padding
                // lines its text up with the icon.
                TaxiIcon(
                    width = 45.dp,
                    height = 29.dp,
                    padding = PaddingValues(start = 6.dp, top = 9.dp, end = 6.dp, bottom = 7.dp),
                    shape = RoundedCornerShape(6.dp)
                )
                NesText(
                    modifier = Modifier.padding(start = 8.dp, top = 2.dp),
                    text = booking.taxiCompanyName,
                    style = NesTokens.typography.labelLG,
                    color = NesTokens.colors.contentTextDefault
                )
            }

            BookingFromTo(
                departureTime = booking.departureTime,
                from = booking.from,
                to = booking.to,
                isCancelled = false
            )
        }
    }
}

/**
 * The date text is passed through asHtml, so markup in the date string is rendered, not shown as
 * plain text.
 */
@Composable
private fun BookingDateHeader(modifier: Modifier = Modifier, date: String) {
    NesText(
        modifier = modifier,
        text = date.asHtml(),
        color = NesTokens.colors.contentTextDefault
    )
}

/**
 * Shared by both tile kinds: departure time on the left, departure and arrival route bones stacked
 * on the right; isCancelled switches the time to the gentle colour and the route to its subtle
 * style.
 */
@Composable
private fun BookingFromTo(
    departureTime: String,
    from: String,
    to: String,
    isCancelled: Boolean
) {
    Row(
        modifier =
        Modifier
            .padding(top = 4.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The extra 4 dp top padding lines the time up with the first route line.
        NesText(
            modifier = Modifier.padding(top = 4.dp),
            text = departureTime,
            style = NesTokens.typography.bodyDefaultStrong,
            color = if (isCancelled) NesTokens.colors.contentTextGentle else NesTokens.colors.contentTextDefault
        )
        Column {
            NesRoute(boneType = NesBoneType.Departure, location = from, subtle = isCancelled)
            NesRoute(boneType = NesBoneType.Arrival, location = to, subtle = isCancelled)
        }
    }
}

/**
 * Shows the selected card's title and formatted number with a swap icon at the end; the list item
 * takes the remaining width through weight(1f), so long titles never push the icon off the row.
 */
@Composable
private fun SelectedBusinessCard(
    modifier: Modifier = Modifier,
    card: BookingListSelectedCard,
    onClick: () -> Unit
) {
    NesSelectable(
        modifier =
        modifier.padding(
            start = 16.dp,
            top = 24.dp,
            end = 16.dp
        ),
        onClick = onClick,
        role = Role.Button
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Card name and number
            NesListItem(
                label = card.title,
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = 8.dp),
                subtitle = card.formattedCardNumber,
            )

            // The icon background follows the system dark setting, not the app theme, using the
            // elevated colour in dark mode and the base colour otherwise.
            Box(
                modifier = Modifier
                    .padding(end = 16.dp)
                    .background(
                        if (isSystemInDarkTheme()) NesTokens.colors.contentBackgroundElevated else NesTokens.colors.contentBackgroundBase,
                        RoundedCornerShape(6.dp)
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                NesIcon(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(6.dp),
                    resId = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_swap_vertical,
                    tint = NesTokens.colors.brandSecondaryDefault

                )
            }
        }
    }
}

/**
 * Default preview built from the standard test screen with its first category selected.
 */
@PreviewDayNight
@Composable
fun BookingListScreenPreview() {
    NesTheme {
        BookingListScreen(
            state = previewBookingListViewModelState(TEST_BOOKING_LIST_SCREEN),
            bookingListInteraction = BookingListInteraction(),
            cardSelectorInteraction = CardSelectorInteraction(),
            bottomNavigationBarState = BottomNavigationBarState(),
            bottomNavigationBarInteraction = bottomNavigationPreviewInteraction
        )
    }
}

/**
 * This preview sets isLoading on a screen with a card selector, so the card area shows and the
 * list renders as loading.
 */
@PreviewDayNight
@Composable
fun BookingListScreenLoadingWithCardSelectorPreview() {
    NesTheme {
        BookingListScreen(
            state = previewBookingListViewModelState(TEST_BOOKING_LIST_SCREEN_WITH_CARD_SELECTOR).copy(isLoading = true),
            bookingListInteraction = BookingListInteraction(),
            cardSelectorInteraction = CardSelectorInteraction(),
            bottomNavigationBarState = BottomNavigationBarState(),
            bottomNavigationBarInteraction = bottomNavigationPreviewInteraction
        )
    }
}

/**
 * Sets shouldShowCardSelector, so the effect in BookingListScreen calls show() and the preview
 * renders with the card selector sheet open.
 */
@OptIn(ExperimentalMaterialApi::class)
@PreviewDayNight
@Composable
fun BookingListScreenCardSelectorPreview() {
    NesTheme {
        BookingListScreen(
            state = previewBookingListViewModelState(TEST_BOOKING_LIST_SCREEN_WITH_CARD_SELECTOR)
                .copy(shouldShowCardSelector = true),
            bookingListInteraction = BookingListInteraction(),
            cardSelectorInteraction = CardSelectorInteraction(),
            bottomNavigationBarState = BottomNavigationBarState(),
            bottomNavigationBarInteraction = bottomNavigationPreviewInteraction
        )
    }
}

/**
 * The selected category has no bookings, so the preview shows the zero state for it.
 */
@PreviewDayNight
@Composable
fun BookingListScreenNoBookingForCategoryPreview() {
    NesTheme {
        BookingListScreen(
            state = previewBookingListViewModelState(TEST_BOOKING_LIST_SCREEN_NO_BOOKINGS),
            bookingListInteraction = BookingListInteraction(),
            cardSelectorInteraction = CardSelectorInteraction(),
            bottomNavigationBarState = BottomNavigationBarState(),
            bottomNavigationBarInteraction = bottomNavigationPreviewInteraction
        )
    }
}

/**
 * Builds a content state that is not loading and has the first category selected; first() throws
 * NoSuchElementException if the test screen has no categories.
 */
private fun previewBookingListViewModelState(screen: BookingListScreen) = BookingListViewModel.State.Content(
    isLoading = false,
    screen = screen,
    selectedCategory = screen.taxiBookings.categories.first(),
)

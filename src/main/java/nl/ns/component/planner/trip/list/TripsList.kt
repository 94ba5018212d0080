package nl.ns.component.planner.trip.list

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.zIndex

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

import nl.ns.component.common.extensions.capitalizeFirstChar
import nl.ns.component.planner.R
import nl.ns.component.planner.trip.list.interaction.TripsListInteraction
import nl.ns.component.planner.trip.list.item.content.TripListItem
import nl.ns.component.planner.trip.list.item.error.ErrorMessageBlock
import nl.ns.component.planner.trip.list.item.error.MivaTecErrorMessage
import nl.ns.component.planner.trip.list.item.loading.TripListItemSkeleton
import nl.ns.component.planner.trip.list.item.maintenance.MaintenanceMessageBar
import nl.ns.component.planner.trip.list.item.more.LoadMoreButton
import nl.ns.component.planner.trip.list.state.LoadingState
import nl.ns.lib.mivatec.domain.model.MivaTecMessage
import nl.ns.lib.mivatec.domain.options.MivaTecOption
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

const val TEST_TAG_TRAVEL_POSSIBILITIES_TRIP_LIST_ITEM = "travel_possibilities_trip_list_item"

@Suppress("LongMethod")
internal fun LazyListScope.tripsList(
    interaction: TripsListInteraction,
    isPublicTransport: Boolean,
    selectedTrip: Trip?,
    contentInsets: WindowInsets,
    displayOptions: List<MivaTecOption>,
    errorMessage: MivaTecErrorMessage? = null,
    loadingState: LoadingState = LoadingState.Idle,
    message: MivaTecMessage? = null,
    planDateTime: LocalDateTime? = null,
    trips: List<Trip> = emptyList(),
) {
    // Order matters. Loading with no trips wins over an error, and an error wins over the
    // empty-and-idle "no advice" message. Loading while trips exist falls through, so the existing
    // trips stay visible with disabled buttons.
    when {
        loadingState.isEmptyAndLoading(trips) -> addLoadingItems(contentInsets, interaction)
        errorMessage != null -> ErrorItem(errorMessage, contentInsets)
        loadingState.isEmptyAndIdle(trips) -> NoAdviceItem(contentInsets)

        else -> {
            if (message != null) {
                // Sticky, so the maintenance message stays pinned at the top while the trips
                // scroll. It is only added when trips are being shown, never together with the
                // loading, error or empty states.
                stickyHeader(
                    key = "maintenance_message_bar",
                    content = {
                        MessageItem(message, contentInsets, interaction)
                    },
                )
            }

            addTripsContent(
                displayOptions = displayOptions,
                planDateTime = planDateTime,
                interaction = interaction,
                isPublicTransport = isPublicTransport,
                loadingState = loadingState,
                selectedTrip = selectedTrip,
                trips = trips,
                contentPadding = contentInsets,
            )
        }
    }
}

/**
 * Checks if the loading state is idle while there are no trips.
 *
 * @param trips A list of trips.
 * @return `true` if there are no trips and the loading state is idle, `false` otherwise.
 */
private fun LoadingState.isEmptyAndIdle(trips: List<Trip>) = trips.isEmpty() && this is LoadingState.Idle

/**
 * Checks if the loading state is empty and loading.
 *
 * @param trips A list of trips.
 * @return `true` if the loading state is empty and loading, `false` otherwise.
 */

private fun LoadingState.isEmptyAndLoading(trips: List<Trip>) = this is LoadingState.Loading && trips.isEmpty()

/**
 * Adds the loading items to the list.
 *
 * @param contentPadding Window insets for the disabled earlier and later buttons.
 */

private fun LazyListScope.addLoadingItems(contentPadding: WindowInsets, interaction: TripsListInteraction) {
    addEarlierTripsButton(enabled = false, contentPadding, interaction)

    // Six placeholder rows stand in for trips during the first load. The earlier and later buttons
    // around them are shown disabled, so the layout does not jump when results arrive.
    items(6) {
        TripListItemSkeleton()
    }

    addLaterTripsButton(enabled = false, contentPadding, interaction)
}

/**
 * Adds the trip items to the list.
 *
 * @param trips The list of trips.
 * @param planDateTime The plan date and time for displaying date headers.
 * @param interaction The [TripsListInteraction] for handling item interactions.
 * @param selectedTrip The currently selected trip.
 * @param displayOptions The list of display options for trips.
 * @param isPublicTransport Indicates if the trips are for public transport.
 * @param windowInsets The padding values for the trip items.
 */
private fun LazyListScope.addTripItems(
    interaction: TripsListInteraction,
    trips: List<Trip>,
    planDateTime: LocalDateTime?,
    selectedTrip: Trip?,
    displayOptions: List<MivaTecOption>,
    isPublicTransport: Boolean,
    windowInsets: WindowInsets,
) {
    // Lazy list keys must be unique, and two trips may share a ctxRecon, so duplicates get a
    // suffix. For example, ctxRecon values [a, b, a] become [a, b, a-2], where the suffix is the
    // list size when the duplicate is met, so keys stay stable for the same input order.
    val contextReconIds = trips.uniqueContextReconIds()

    trips.forEachIndexed { pos, trip ->
        val shouldShowDateHeader = shouldShowDateHeader(trip, trips.getOrNull(pos - 1), planDateTime)

        if (shouldShowDateHeader) {
            // The key is the departure date-time as text. Two trips departing at the same instant
            // both starting a new day cannot happen, since only the first trip of a day gets a
            // header.
            item(key = trip.departurePlannedDateTime?.toLocalDateTime().toString()) {
                DateHeader(
                    trip,
                    windowInsets,
                )
            }
        }

        item(key = contextReconIds[pos]) {
            Column(
                modifier = Modifier
                    .background(color = NesTokens.colors.contentBackgroundDefault)
                    .animateItem()
                    .zIndex(-1f),
            ) {
                // The first item and items right under a date header get no top divider. The
                // header already separates them from what came before.
                if (pos != 0 && !shouldShowDateHeader) {
                    NesDivider(type = NesDividerType.Default)
                }

                TripListItem(
                    trip = trip,
                    modifier = Modifier
                        .padding(windowInsets.asPaddingValues())
                        .clickable(onClick = { interaction.onTripClick(trip) })
                        .testTag(TEST_TAG_TRAVEL_POSSIBILITIES_TRIP_LIST_ITEM),
                    isSelected = trip == selectedTrip,
                    options = displayOptions,
                    showTrainTimes = isPublicTransport,
                )

                // Only the last trip gets a bottom divider, closing the list above the later
                // button.
                if (pos == trips.lastIndex) {
                    NesDivider(type = NesDividerType.Default)
                }
            }
        }
    }
}

/**
 * Renders a date header within the LazyListScope.
 *
 * @param trip The [Trip] object containing the travel information.
 * @param windowInsets The window insets to apply to the date header.
 */
@Composable
private fun DateHeader(
    trip: Trip,
    windowInsets: WindowInsets,
) {
    // The pattern has no explicit locale, so day and month names follow the device default. The
    // first character is capitalised because some locales return lowercase names.
    val dateFormatter = remember { DateTimeFormatter.ofPattern("EEEE dd MMMM") }

    NesText(
        text = dateFormatter.format(trip.departurePlannedDateTime).capitalizeFirstChar(),
        style = NesTokens.typography.labelSM,
        modifier = Modifier
            .semantics { heading() }
            .fillMaxWidth()
            .background(color = NesTokens.colors.contentBackgroundElevated)
            .padding(windowInsets.asPaddingValues())
            .padding(
                start = NesLayout.spacing4,
                top = NesLayout.spacing4,
                bottom = NesLayout.spacing2,
            )
            .zIndex(zIndex = -1f),
        color = NesTokens.colors.contentTextSubtle,
    )
}

/**
 * Adds an error item to the list with Compose.
 *
 * @param message The [MivaTecErrorMessage] object representing the error message.
 * @param contentPadding Padding values for the error item.
 */
private fun LazyListScope.ErrorItem(
    message: MivaTecErrorMessage,
    contentPadding: WindowInsets,
) {
    item {
        val description = stringResource(R.string.announcement_loading_error)

        ErrorMessageBlock(
            message = message,
            modifier = Modifier
                .padding(contentPadding.asPaddingValues())
                .zIndex(-1f)
                .semantics(mergeDescendants = false) {
                    // The spoken description replaces the block's own text for accessibility. The
                    // polite live region announces it once it appears, without interrupting
                    // current speech.
                    contentDescription = description
                    liveRegion = LiveRegionMode.Polite
                },
        )
    }
}

/**
 * Adds an item to the list that shows the no-advice error message.
 *
 * @param contentPadding Padding values for the item.
 */
private fun LazyListScope.NoAdviceItem(contentPadding: WindowInsets) {
    item {
        val description = stringResource(R.string.announcement_loading_error)

        ErrorMessageBlock(
            message = MivaTecErrorMessage.NoAdvice(),
            modifier = Modifier
                .padding(contentPadding.asPaddingValues())
                .zIndex(-1f)
                .semantics(mergeDescendants = false) {
                    // The no-advice case reuses the same loading-error announcement as the generic
                    // error item.
                    contentDescription = description
                    liveRegion = LiveRegionMode.Polite
                },
        )
    }
}

/**
 * Shows the maintenance message bar followed by a divider.
 *
 * @param message The [MivaTecMessage] object containing the message to display.
 * @param windowInsets Window insets for the message bar.
 * @param interaction The [TripsListInteraction] for handling interactions.
 */
@Composable
private fun MessageItem(
    message: MivaTecMessage,
    windowInsets: WindowInsets,
    interaction: TripsListInteraction,
) {
    Column(modifier = Modifier.background(color = NesTokens.colors.contentBackgroundElevated)) {
        MaintenanceMessageBar(
            message = message,
            windowInsets = windowInsets,
            interaction = interaction,
        )
        NesDivider(type = NesDividerType.Default)
    }
}

/**
 * Extension function to retrieve a unique list of context recon IDs for a list of trips.
 *
 * @return A list of unique context recon IDs.
 */
private fun List<Trip>.uniqueContextReconIds(): List<String> = fold(emptyList()) { acc, trip ->
    if (trip.ctxRecon.value in acc) {
        // The suffix is the index of this trip, so it cannot collide with another suffixed key
        // built from the same base. It could still collide with a trip whose own ctxRecon already
        // ends in that form.
        acc + "${trip.ctxRecon}-${acc.size}"
    } else {
        acc + trip.ctxRecon.value
    }
}

/**
 * Checks if a date header should be shown for a [Trip] based on the previous [Trip] and [LocalDateTime].
 *
 * @param trip The [Trip] object for which the date header visibility is determined.
 * @param previousTrip The previous [Trip] object for comparison, or null if there is no previous trip.
 * @param travelDate The [LocalDateTime] representing the travel date for comparison, or null if no travel date is provided.
 * @return True if a date header should be shown, false otherwise.
 */
private fun shouldShowDateHeader(trip: Trip, previousTrip: Trip?, travelDate: LocalDateTime?): Boolean {
    // Trips without a planned departure never get a header and are never used as the previous day
    // for the next trip. The trip after them only gets a header if it is the first in the list.
    val previousDate = previousTrip?.departurePlannedDateTime?.toLocalDateTime()
    val currentDate = trip.departurePlannedDateTime?.toLocalDateTime()

    return if (currentDate == null || travelDate == null) {
        false
    } else {
        // The first trip gets a header only when it departs on a different day than the planned
        // date. A list planned for today that starts today shows no header.
        val isFirstTripToday = previousTrip == null && !travelDate.isSameDay(currentDate)
        // Later trips get a header when their day differs from the trip just before, so trips are
        // expected in departure order. Unsorted input would repeat headers.
        val isFirstTripOfNextDay = previousDate != null && !previousDate.isSameDay(currentDate)

        isFirstTripToday || isFirstTripOfNextDay
    }
}

/**
 * Checks if two [LocalDateTime] objects represent the same day.
 *
 * @param other The other [LocalDateTime] to be compared.
 * @return `true` if both [LocalDateTime] objects represent the same day, `false` otherwise.
 */
private fun LocalDateTime.isSameDay(other: LocalDateTime): Boolean =
    dayOfYear == other.dayOfYear && year == other.year

/**
 * Adds trips content to the lazy list based on the given interaction, public transport loading state, trips, plan date-time,
 * selected trip, display options, and content padding.
 *
 * @param displayOptions The list of display options for trips.
 * @param planDateTime The plan date-time for displaying in the trips list.
 * @param interaction The [TripsListInteraction] for handling interactions.
 * @param isPublicTransport A boolean value indicating whether it is public transport.
 * @param loadingState The loading state for the public transport.
 * @param selectedTrip The selected trip.
 * @param trips The list of trips to display.
 * @param contentPadding The padding for the content.
 */
@Suppress("LongParameterList")
private fun LazyListScope.addTripsContent(
    displayOptions: List<MivaTecOption>,
    planDateTime: LocalDateTime?,
    interaction: TripsListInteraction,
    isPublicTransport: Boolean,
    loadingState: LoadingState,
    selectedTrip: Trip?,
    trips: List<Trip>,
    contentPadding: WindowInsets,
) {
    // The earlier and later buttons exist only for public transport. They are disabled while any
    // load is running, so paging cannot be triggered twice.
    if (isPublicTransport) {
        addEarlierTripsButton(
            enabled = loadingState is LoadingState.Idle,
            contentWindowInsets = contentPadding,
            interaction = interaction,
        )
    }

    addTripItems(
        interaction = interaction,
        trips = trips,
        planDateTime = planDateTime,
        selectedTrip = selectedTrip,
        displayOptions = displayOptions,
        isPublicTransport = isPublicTransport,
        windowInsets = contentPadding,
    )

    if (isPublicTransport) {
        addLaterTripsButton(
            enabled = loadingState is LoadingState.Idle,
            contentWindowInsets = contentPadding,
            interaction = interaction,
        )
    }
}

private fun LazyListScope.addEarlierTripsButton(
    enabled: Boolean,
    contentWindowInsets: WindowInsets,
    interaction: TripsListInteraction,
) {
    // The fixed key lets the list keep this button's identity across the loading and content
    // states.
    item(key = "earlier_trips_button") {
        EarlierTripsButton(enabled, contentWindowInsets, interaction)
    }
}

@Composable
private fun EarlierTripsButton(
    enabled: Boolean,
    contentWindowInsets: WindowInsets,
    interaction: TripsListInteraction,
) {
    LoadMoreButton(
        contentWindowInsets = contentWindowInsets,
        enabled = enabled,
        onClick = { interaction.onEarlierClick() },
        isEarlierTrips = true,
        text = stringResource(R.string.travel_planner_trips_list_earlier),
    )
}

private fun LazyListScope.addLaterTripsButton(
    enabled: Boolean,
    contentWindowInsets: WindowInsets,
    interaction: TripsListInteraction,
) {
    // The fixed key lets the list keep this button's identity across the loading and content
    // states.
    item(key = "later_trips_button") {
        LaterTripsButton(enabled, contentWindowInsets, interaction)
    }
}

@Composable
private fun LaterTripsButton(
    enabled: Boolean,
    contentWindowInsets: WindowInsets,
    interaction: TripsListInteraction,
) {
    LoadMoreButton(
        contentWindowInsets = contentWindowInsets,
        enabled = enabled,
        onClick = { interaction.onLaterClick() },
        isEarlierTrips = false,
        text = stringResource(R.string.travel_planner_trips_list_later),
    )
}

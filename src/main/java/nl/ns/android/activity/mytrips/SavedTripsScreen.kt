/*
 * Draws the saved-trips screen in Jetpack Compose from one SavedTravelsViewModel.State snapshot
 * and sends user actions back through a SavedTripsInteraction. SavedTripsScreen wraps everything
 * in a pull-to-refresh box, shows a one-off snackbar for a message toast, and hides the list while
 * loading. SavedTripsContent decides what the lazy list holds: an optional error bar, then either
 * an informational card or one SavedTripItem per registration. Each item shows the trip date,
 * repeat days and route through TripDetailsItem, plus a notification toggle and two action
 * buttons. The preview functions render fixed states through a no-op interaction.
 */
package nl.ns.android.activity.mytrips

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import java.time.format.DateTimeFormatter
import java.util.Locale

import nl.ns.component.common.compose.NesMessageSnackbarHost
import nl.ns.component.formatter.TripRepeatOptionFormatter
import nl.ns.component.planner.options.FeatureTip
import nl.ns.component.planner.util.platformBasedResource
import nl.ns.framework.localization.content.R
import nl.ns.framework.localization.content.resolve
import nl.ns.lib.registerjourney.domain.model.RegistrationTrip
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.form.NesToggleRow
import nl.ns.nessie.components.message.bar.NesMessageBar
import nl.ns.nessie.components.message.bar.NesMessageBarType
import nl.ns.nessie.components.message.inline.NesMessageInline
import nl.ns.nessie.components.message.inline.NesMessageInlineType
import nl.ns.nessie.components.route.NesBoneType
import nl.ns.nessie.components.route.NesRoute
import nl.ns.nessie.components.tip.NesFeatureTipArrowPosition
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * No-op interaction used by the previews below, so the screen can render without a view model
 * behind it.
 */
internal val previewInteraction = object : SavedTripsInteraction {
    override fun onPullToRefresh() {}

    override fun onFeatureTipDismissed() {}
    override fun onMessageToastShown() {}

    override fun onNotificationsClicked(isChecked: Boolean, registration: RegistrationTrip) {}

    override fun onNavigateToTripDetailsClicked(trip: Trip) {}

    override fun onNavigateToExtraOptionsClicked(trip: Trip) {}

    override fun onDeleteClicked(trip: Trip) {}

    override fun onNavigateToTravelPlannerClicked() {}
}

/**
 * Stateless entry point: it keeps only the scaffold and pull-refresh state. All data comes from
 * state, and all callbacks go to interaction or to the message bar's own lambdas.
 */
@Composable
fun SavedTripsScreen(interaction: SavedTripsInteraction, state: SavedTravelsViewModel.State) {
    val scaffoldState = rememberScaffoldState()
    val messageToast = state.messageToast
    // The toast is only shown when its resolved text is non-empty. LaunchedEffect is keyed on the
    // toast object, so each distinct toast runs once. Because showSnackbar suspends until the
    // snackbar is dismissed, onMessageToastShown is called only after that, which lets the state
    // clear the toast.
    messageToast?.message?.resolve()?.takeIf { it.isNotEmpty() }?.let {
        LaunchedEffect(messageToast) {
            scaffoldState.snackbarHostState.showSnackbar(it)
            interaction.onMessageToastShown()
        }
    }
    // The indicator tracks state.isLoading rather than local state, so a pull only calls
    // onPullToRefresh. The spinner stays up until the new state reports isLoading as false.
    val pullRefreshState = rememberPullRefreshState(
        state.isLoading,
        { interaction.onPullToRefresh() },
    )
    Box(Modifier.fillMaxSize().pullRefresh(pullRefreshState)) {
        // While loading, the list is removed entirely, so only the refresh indicator is visible.
        if (!state.isLoading) {
            SavedTripsContent(interaction, state)
        }
        PullRefreshIndicator(
            refreshing = state.isLoading,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
            backgroundColor = NesTheme.colors.bgDefault,
            contentColor = NesTheme.colors.textDefault,
        )
        // Receives both the toast and the same snackbarHostState that the LaunchedEffect above
        // writes into, so it displays that snackbar at the bottom.
        NesMessageSnackbarHost(
            messageToast = messageToast,
            snackbarHostState = scaffoldState.snackbarHostState,
            modifier = Modifier.align(Alignment.BottomCenter),
        )
    }
}

/**
 * Builds the lazy list from state. Every row is a separate item so that the error bar, the cards
 * and the trips scroll together.
 */
@Composable
private fun SavedTripsContent(interaction: SavedTripsInteraction, state: SavedTravelsViewModel.State) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // The error bar and its divider only appear when messageBar is set. Dismiss and link
        // actions come from the bar object itself, not from interaction.
        if (state.messageBar != null) {
            item {
                NesMessageBar(
                    type = NesMessageBarType.Error,
                    message = state.messageBar.message.resolve(),
                    linkLabel = state.messageBar.linkLabel?.resolve(),
                    onDismiss = state.messageBar.onDismiss,
                    linkAction = state.messageBar.linkAction,
                )
            }
            item { NesDivider(type = NesDividerType.Default) }
        }
        // There are three cases. With no trips, the old-trips-deleted card replaces the
        // empty-state card, so the two never show together. With trips, the deleted card, if
        // flagged, sits above the list.
        if (state.registrationsTrips.isEmpty()) {
            if (state.showOldTripsDeletedMessage) {
                item { OldTripsDeletedCard(interaction) }
            } else {
                item { SavedTripsEmptyStateCard(interaction) }
            }
        } else {
            if (state.showOldTripsDeletedMessage) {
                item { OldTripsDeletedCard(interaction) }
            }
            // No key is passed, so rows are identified by position; deleting a trip shifts the
            // rows below it.
            itemsIndexed(state.registrationsTrips) { index, item ->
                Box(modifier = Modifier.fillMaxWidth()) {
                    SavedTripItem(item, interaction)
                    NesDivider(type = NesDividerType.Default, modifier = Modifier.align(Alignment.BottomCenter))
                    // The feature tip is only overlaid on the first trip row. It is pinned to the
                    // row's bottom, lifted 16dp and indented 60dp, and dismissing it is reported
                    // through onFeatureTipDismissed.
                    if (index == 0 && state.showExtraOptionsFeatureTip) {
                        FeatureTip(
                            modifier = Modifier
                                .padding(start = 60.dp)
                                .align(Alignment.BottomCenter)
                                .offset(y = (-16).dp),
                            text = stringResource(R.string.saved_trips_extra_options_tooltip_message),
                            false,
                            arrowPosition = NesFeatureTipArrowPosition.TopLeft,
                            onDismiss = { interaction.onFeatureTipDismissed() },
                        )
                    }
                }
            }
        }
    }
}

/**
 * One card per registration. The trip data comes from trip.trip and the notification settings from
 * trip.registration.
 */
@Composable
private fun SavedTripItem(trip: RegistrationTrip, interaction: SavedTripsInteraction) {
    // The formatter is remembered per item, so Locale.getDefault() is read once when the item
    // first composes. The pattern gives full weekday, day and full month name.
    val formatter = remember { DateTimeFormatter.ofPattern("EEEE d MMMM", Locale.getDefault()) }
    Column(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Some locales produce lowercase weekday names. Only the first character is titlecased, so
        // a name like "monday" becomes "Monday" and the rest of the text stays as formatted.
        val date = formatter.format(trip.trip.departurePlannedDateTime).replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
        }
        NesText(
            text = date,
            color = NesTheme.colors.formLabel,
            style = NesTypography.textBoldLg,
        )
        // The repeat subheader only appears when at least one repeat preference exists; the
        // formatter joins them into a single string.
        if (trip.registration.notificationPreferences.tripRepeatPreferences.isNotEmpty()) {
            NesText(
                text = stringResource(
                    R.string.saved_trips_weekdays_subheader,
                    TripRepeatOptionFormatter.getConcatenatedString(trip.registration.notificationPreferences.tripRepeatPreferences),
                ),
                color = NesTheme.colors.textSubtle,
                style = NesTypography.textBase,
            )
        }
        Spacer(modifier = Modifier.height(13.dp))
        TripDetailsItem(trip, interaction)
        Spacer(modifier = Modifier.height(10.dp))
        // The toggle reads as on when isAnyToggleEnabled is true. A change is only reported with
        // the whole registration and is not stored here, so the toggle shows whatever the next
        // state says.
        NesToggleRow(
            title = stringResource(R.string.saved_trips_recieve_notification_toggle_title),
            checked = trip.registration.notificationPreferences.isAnyToggleEnabled(),
            onCheckedChange = { isChecked -> interaction.onNotificationsClicked(isChecked, trip) },
        )
        Spacer(modifier = Modifier.height(10.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Both buttons pass the inner Trip rather than the RegistrationTrip.
            NesButton(
                label = stringResource(R.string.saved_trips_extra_options_button_title),
                onClick = { interaction.onNavigateToExtraOptionsClicked(trip.trip) },
                type = NesButtonType.Primary,
            )
            Spacer(modifier = Modifier.width(8.dp))
            NesButton(
                label = stringResource(R.string.saved_trips_delete_saved_trip_button_title),
                onClick = { interaction.onDeleteClicked(trip.trip) },
                type = NesButtonType.Secondary,
            )
        }
    }
}

/**
 * Shows departure from the first leg's origin and arrival from the last leg's destination. The
 * whole block is clickable to open trip details. legs must be non-empty, because first() and
 * last() throw NoSuchElementException on an empty list.
 */
@Composable
private fun TripDetailsItem(trip: RegistrationTrip, interaction: SavedTripsInteraction) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { interaction.onNavigateToTripDetailsClicked(trip.trip) },
    ) {
        val leg = trip.trip.legs.first()
        val legOrigin = leg.origin
        val originDelay = legOrigin.delayInMinutes
        var originActualTrack = legOrigin.actualTrack
        // The actual track is cleared when it equals the planned one, so NesRoute only gets
        // actualPlatform on a platform change. For example, planned "5" and actual "5" gives null,
        // while planned "5" and actual "7" passes both.
        if (originActualTrack == legOrigin.plannedTrack) {
            originActualTrack = null
        }
        val productOrigin = trip.trip.legs.first().product
        // The platform label resource depends on the leg's product type. A missing product passes
        // null to platformBasedResource.
        val resourceIdOrigin = platformBasedResource(productOrigin?.type)
        NesRoute(
            type = NesBoneType.Departure,
            station = legOrigin.name.orEmpty(),
            time = legOrigin.plannedDateTime?.format(DateTimeFormatter.ofPattern("HH:mm")),
            delay = originDelay.takeIf { it > 0 }?.let { "+$it" },
            platform = legOrigin.plannedTrack?.let { stringResource(resourceIdOrigin, it) },
            actualPlatform = originActualTrack?.let { stringResource(resourceIdOrigin, it) },
        )

        // Same steps as the origin, applied to the last leg. In a single-leg trip, first and last
        // are the same leg.
        val legDestination = trip.trip.legs.last().destination
        val destinationDelay = legDestination.delayInMinutes
        var destinationActualTrack = legDestination.actualTrack
        if (destinationActualTrack == legDestination.plannedTrack) {
            destinationActualTrack = null
        }
        val productDestination = trip.trip.legs.last().product
        val resourceIdDestination = platformBasedResource(productDestination?.type)
        NesRoute(
            type = NesBoneType.Arrival,
            station = legDestination.name.orEmpty(),
            time = legDestination.plannedDateTime?.format(DateTimeFormatter.ofPattern("HH:mm")),
            delay = destinationDelay.takeIf { it > 0 }?.let { "+$it" },
            platform = legDestination.plannedTrack?.let { stringResource(resourceIdDestination, it) },
            actualPlatform = destinationActualTrack?.let { stringResource(resourceIdDestination, it) },
        )
    }
}

/**
 * Shown when there are no trips and no old-trips-deleted flag. Its action opens the travel
 * planner.
 */
@Composable
private fun SavedTripsEmptyStateCard(interaction: SavedTripsInteraction) {
    NesMessageInline(
        type = NesMessageInlineType.Informative,
        title = stringResource(R.string.saved_trips_empty_state_title),
        text = stringResource(R.string.saved_trips_empty_state_body),
        actionTitle = stringResource(R.string.saved_trips_empty_state_go_to_planner_button_title),
        onActionClick = { interaction.onNavigateToTravelPlannerClicked() },
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
    )
}

/**
 * Shown whenever showOldTripsDeletedMessage is set. With no trips, it takes the empty-state card's
 * place and offers the same planner action.
 */
@Composable
private fun OldTripsDeletedCard(interaction: SavedTripsInteraction) {
    NesMessageInline(
        type = NesMessageInlineType.Informative,
        title = stringResource(R.string.saved_trips_old_trips_deleted_title),
        text = stringResource(R.string.saved_trips_old_trips_deleted_body),
        actionTitle = stringResource(R.string.saved_trips_old_trips_deleted_go_to_planner_button),
        onActionClick = { interaction.onNavigateToTravelPlannerClicked() },
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
    )
}

/**
 * Loading state. Since isLoading is true, the list is hidden and only the refresh indicator
 * renders, so the two sample trips and the feature tip do not appear.
 */
@Composable
@Preview(showBackground = true)
fun SavedTripsScreenPreview() {
    NesTheme {
        SavedTripsScreen(
            interaction = previewInteraction,
            state = SavedTravelsViewModel.State(
                apiVersion = "",
                currentNotificationPreferences = null,
                isNotUpdated = false,
                messageBar = null,
                messageToast = null,
                registrationsTrips = List(2) { RegistrationTripPreview { } },
                registrationsLoadStatus = RegistrationsLoadStatus.LOADING,
                justEnabledNotificationPreferences = null,
                showExtraOptionsFeatureTip = true,
                showOldTripsDeletedMessage = false,
                isLoading = true,
            ),
        )
    }
}

/**
 * isNotUpdated is not read anywhere in this screen. With no trips and no loading, this renders the
 * empty-state card.
 */
@Composable
@Preview(showBackground = true)
fun SavedTripsNotUpdatedScreenPreview() {
    NesTheme {
        SavedTripsScreen(
            interaction = previewInteraction,
            state = SavedTravelsViewModel.State(
                apiVersion = "",
                currentNotificationPreferences = null,
                isNotUpdated = true,
                messageBar = null,
                messageToast = null,
                registrationsTrips = emptyList(),
                registrationsLoadStatus = RegistrationsLoadStatus.LOADING,
                justEnabledNotificationPreferences = null,
                showExtraOptionsFeatureTip = false,
                showOldTripsDeletedMessage = false,
                isLoading = false,
            ),
        )
    }
}

/**
 * Empty, non-loading state without the deleted flag, which renders the empty-state card with its
 * planner button.
 */
@Composable
@Preview(showBackground = true)
fun SavedTripsScreenEmptyTripsPreview() {
    NesTheme {
        SavedTripsScreen(
            interaction = previewInteraction,
            state = SavedTravelsViewModel.State(
                apiVersion = "",
                currentNotificationPreferences = null,
                isNotUpdated = false,
                messageBar = null,
                messageToast = null,
                registrationsTrips = emptyList(),
                registrationsLoadStatus = RegistrationsLoadStatus.EMPTY,
                justEnabledNotificationPreferences = null,
                showExtraOptionsFeatureTip = false,
                showOldTripsDeletedMessage = false,
                isLoading = false,
            ),
        )
    }
}

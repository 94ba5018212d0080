/*
 * Renders the saved-trips screen in Jetpack Compose from a SavedTripsViewModel.State and sends
 * every tap, toggle, pull and dismissal to a SavedTripsInteraction instead of changing state
 * itself. SavedTripsScreen puts the list in a pull-to-refresh box, shows a pending toast once as a
 * snackbar and then reports it shown. SavedTripsContent builds a lazy list with an error-bar slot
 * first, then either an empty-state card or one SavedTripItem per registration. Only the first
 * item receives the earlier and later adjacent trips and the extra-options feature tip. The rest
 * of the file holds test tags, a no-op interaction and previews built from fixed test data.
 */
package nl.ns.feature.savedtravels.trips

import nl.ns.android.activity.mytrips.SavedTripsInteraction
import androidx.annotation.VisibleForTesting
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import java.time.format.DateTimeFormatter
import java.util.Locale
import nl.ns.component.common.compose.MessageBar
import nl.ns.component.common.compose.NesMessageSnackbarHost
import nl.ns.component.common.compose.tripoverview.TripOverview
import nl.ns.component.common.extensions.capitalizeFirstChar
import nl.ns.component.formatter.TripRepeatOptionFormatter
import nl.ns.framework.localization.content.R
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.tip.NesFeatureTip
import nl.ns.lib.registerjourney.domain.model.RegistrationTrip
import nl.ns.lib.registerjourney.domain.model.TEST_REGISTRATION
import nl.ns.core.travelplanner.domain.model.TEST_TRIP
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
import nl.ns.nessie.components.tip.NesFeatureTipDefaults
import nl.ns.nessie.components.tip.NesFeatureTipPosition
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * UI tests find the empty-state card and the two adjacent-trip rows by these tags, which are
 * attached with testTag further down.
 */
const val TEST_TAG_NO_SAVED_TRIPS_CARD = "no-saved-trips-card"
const val TEST_TAG_ADJACENT_TRIP_BEFORE = "adjacent_trip_before"
const val TEST_TAG_ADJACENT_TRIP_AFTER = "adjacent_trip_after"

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SavedTripsScreen(
    interaction: SavedTripsInteraction,
    state: SavedTripsViewModel.State
) {
    // Only the snackbarHostState of this remembered scaffold state is used (no Scaffold is built),
    // so the host keeps its queue across recompositions.
    val scaffoldState = rememberScaffoldState()
    val messageToast = state.messageToast
    // Null when there is no toast; otherwise the message resource is resolved to display text.
    val message = messageToast?.message?.resolve()

    // An empty or null message skips the effect entirely, so onMessageToastShown is not called for
    // it.
    if (!message.isNullOrEmpty()) {
        // Keyed on the toast object, so a new toast restarts the effect, while recompositions with
        // the same toast do not. showSnackbar suspends until the snackbar is dismissed or times
        // out, so the toast is reported as shown only afterwards. If the key changes or the screen
        // leaves composition first, the coroutine is cancelled and no report is sent.
        LaunchedEffect(key1 = messageToast) {
            scaffoldState.snackbarHostState.showSnackbar(message)
            interaction.onMessageToastShown()
        }
    }

    // The refreshing flag mirrors state.isLoading, so the indicator also spins for loads not
    // started by a pull; a pull only calls onPullToRefresh and waits for isLoading to change.
    val pullRefreshState =
        rememberPullRefreshState(refreshing = state.isLoading, onRefresh = {
            interaction.onPullToRefresh()
        })

    // Children are drawn in order, so the indicator and the snackbar host sit on top of the list.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .pullRefresh(state = pullRefreshState),
        contentAlignment = Alignment.TopStart,
    ) {
        SavedTripsContent(interaction, state)

        PullRefreshIndicator(
            refreshing = state.isLoading,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
            backgroundColor = NesTokens.colors.contentBackgroundDefault,
            contentColor = NesTokens.colors.contentTextDefault
        )

        NesMessageSnackbarHost(
            messageToast = messageToast,
            snackbarHostState = scaffoldState.snackbarHostState,
            modifier = Modifier.align(Alignment.BottomCenter),
        )
    }
}

@Composable
private fun SavedTripsContent(
    savedTripsInteraction: SavedTripsInteraction,
    savedTripsState: SavedTripsViewModel.State
) {
    // Item order is fixed: the error slot, then either the empty card or the trips, so index 0 of
    // the trips is not index 0 of the column.
    LazyColumn(
        Modifier.fillMaxSize()
    ) {
        // This slot is always added; when messageBar is null it composes nothing and takes no
        // height.
        item { LoadingFailedError(savedTripsState.messageBar) }

        // With no registrations only the card is shown, and any beforeTrip or afterTrip in state
        // is not shown at all.
        if (savedTripsState.registrationsTrips.isEmpty()) {
            item { SavedTripsEmptyStateCard(savedTripsInteraction) }
        } else {
            // No keys are given, so items are tracked by position; index is what picks the first
            // trip for adjacent trips and the tip.
            itemsIndexed(
                savedTripsState.registrationsTrips
            ) { index, registrationItem ->
                SavedItemsList(index, registrationItem, savedTripsInteraction, savedTripsState)
            }
        }
    }
}

@Composable
internal fun SavedItemsList(
    index: Int,
    registrationItem: RegistrationTrip,
    savedTripsInteraction: SavedTripsInteraction,
    savedTripsState: SavedTripsViewModel.State
) {
    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        // Aligned to the bottom of the Box, so each trip ends with a divider under its content.
        NesDivider(NesDividerType.Default, Modifier.align(Alignment.BottomCenter))
        // Adjacent trips are only shown around the first saved trip
        SavedTripItem(
            registrationTrip = registrationItem,
            showExtraOptionsFeatureTip = savedTripsState.showExtraOptionsFeatureTip && index == 0,
            interaction = savedTripsInteraction,
            beforeTrip = if (index == 0) savedTripsState.beforeTrip else null,
            afterTrip = if (index == 0) savedTripsState.afterTrip else null
        )
    }
}

@Composable
private fun LoadingFailedError(
    messageBar: MessageBar?
) {
    // A null bar emits nothing, including the divider below it.
    messageBar?.let {
        NesMessageBar(
            type = NesMessageBarType.Error,
            label = messageBar.message.resolve(),
            linkLabel = messageBar.linkLabel?.resolve(),
            onDismiss = messageBar.onDismiss,
            onClick = messageBar.linkAction,
        )
        NesDivider(NesDividerType.Default)
    }
}

@Composable
fun SavedTripItem(
    registrationTrip: RegistrationTrip,
    showExtraOptionsFeatureTip: Boolean = false,
    interaction: SavedTripsInteraction,
    beforeTrip: Trip? = null,
    afterTrip: Trip? = null
) {
    // Remembered without keys, so it keeps the locale read on first composition. For a Tuesday 5
    // March in an English locale the pattern gives "Tuesday 5 March".
    val formatter = remember { DateTimeFormatter.ofPattern("EEEE d MMMM", Locale.getDefault()) }

    Column(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The departure value must carry date fields, because the weekday and month patterns throw
        // on a time-only value. capitalizeFirstChar fixes locales that write weekdays in lower
        // case, so "dinsdag 5 maart" becomes "Dinsdag 5 maart".
        NesText(
            text = formatter.format(registrationTrip.trip.departurePlannedDateTime).capitalizeFirstChar(),
            color = NesTokens.applied.formColorLabel,
            style = NesTypography.textBoldLg,
        )

        val tripRepeatPreferences = registrationTrip.registration.notificationPreferences.tripRepeatPreferences
        // The subheader appears only when at least one repeat option is set;
        // TripRepeatOptionFormatter joins them into one string that fills the resource
        // placeholder.
        if (tripRepeatPreferences.isNotEmpty()) {
            NesText(
                text = stringResource(
                    R.string.saved_trips_weekdays_subheader,
                    with(TripRepeatOptionFormatter) { tripRepeatPreferences.getConcatenatedString() }
                ),
                modifier = Modifier.padding(top = 8.dp),
                color = NesTokens.colors.contentTextSubtle,
                style = NesTypography.textBase,
            )
        }

        // During the exit animation the content is still composed while beforeTrip is already
        // null. The inner null check drops the trip row at once and lets only the divider fade
        // out; it also gives the smart cast needed for the call.
        AnimatedVisibility(visible = beforeTrip != null) {
            Column {
                if (beforeTrip != null) {
                    // The second argument is true for the earlier trip here and false for the
                    // later one below. Padding comes before clickable, so the vertical padding is
                    // outside the touch area. The click opens the adjacent trip, not the saved
                    // one.
                    AdjacentTrip(
                        beforeTrip,
                        true,
                        Modifier
                            .padding(vertical = NesTheme.dimens.spacing_4)
                            .clickable { interaction.onNavigateToTripDetailsClicked(beforeTrip) }
                            .testTag(TEST_TAG_ADJACENT_TRIP_BEFORE)
                    )
                }
                NesDivider(NesDividerType.Default)
            }
        }

        Spacer(Modifier.height(NesTheme.dimens.spacing_4))

        // The trip passed to the callback comes from TripOverview and is forwarded unchanged to
        // the details navigation.
        TripOverview(registrationTrip.trip) { trip ->
            interaction.onNavigateToTripDetailsClicked(trip)
        }

        // Mirrors the earlier block, except the divider comes first, so it separates the saved
        // trip from the later one and stays visible during the exit animation.
        AnimatedVisibility(visible = afterTrip != null) {
            Column {
                NesDivider(
                    NesDividerType.Default,
                    Modifier.padding(top = NesTheme.dimens.spacing_4)
                )
                if (afterTrip != null) {
                    AdjacentTrip(
                        afterTrip,
                        false,
                        Modifier
                            .padding(vertical = NesTheme.dimens.spacing_4)
                            .clickable { interaction.onNavigateToTripDetailsClicked(afterTrip) }
                            .testTag(TEST_TAG_ADJACENT_TRIP_AFTER)
                    )
                }
            }
        }

        // Read once and used both as the visible label and as the accessibility description, so
        // the two always match.
        val notificationToggleTitle = stringResource(R.string.saved_trips_recieve_notification_toggle_title)
        Spacer(Modifier.height(NesTheme.dimens.spacing_2))
        // Checked is on when any notification toggle in the preferences is enabled. A change sends
        // the new value together with the whole RegistrationTrip, not only the trip.
        NesToggleRow(
            notificationToggleTitle,
            registrationTrip.registration.notificationPreferences.isAnyToggleEnabled(),
            contentDescription = notificationToggleTitle,
        ) { isChecked ->
            interaction.onNotificationsClicked(isChecked, registrationTrip)
        }

        Spacer(Modifier.height(10.dp))

        // A Box is used so the feature tip can be placed over the bottom-start corner of the
        // button row.
        Box {
            val extraOptionsTitle = stringResource(R.string.saved_trips_extra_options_button_title)
            Row(Modifier.fillMaxWidth()) {
                // Extra options and delete both pass registrationTrip.trip, not the registration,
                // to the interaction.
                NesButton(
                    extraOptionsTitle,
                    wrap = true,
                    enabled = true,
                    type = NesButtonType.Primary,
                    onClick = { interaction.onNavigateToExtraOptionsClicked(registrationTrip.trip) },
                )
                Spacer(Modifier.width(8.dp))
                NesButton(
                    stringResource(R.string.saved_trips_delete_saved_trip_button_title),
                    wrap = true,
                    enabled = true,
                    type = NesButtonType.Secondary,
                    onClick = { interaction.onDeleteClicked(registrationTrip.trip) },
                )
            }

            if (showExtraOptionsFeatureTip) {
                // Places the tip arrow under the middle of the extra options button title
                val titleWidth = rememberTextMeasurer()
                    .measure(text = extraOptionsTitle, style = NesTypography.textBoldLg)
                    .size.width
                // Half the title width minus the arrow offset. For example, 200 px at density 2 is
                // 100.dp, half is 50.dp, and the arrow offset is subtracted from that. The result
                // must not be negative, because padding rejects negative values.
                val startOffset =
                    with(LocalDensity.current) { titleWidth.toDp() } / 2 - NesFeatureTipDefaults.arrowOffset
                // Closing the tip only calls onFeatureTipDismissed; it stays visible until state
                // clears showExtraOptionsFeatureTip.
                NesFeatureTip(
                    stringResource(R.string.saved_trips_extra_options_tooltip_message),
                    Modifier
                        .align(Alignment.BottomStart)
                        .padding(start = startOffset),
                    NesFeatureTipPosition.BottomRight,
                    false,
                    { interaction.onFeatureTipDismissed() }
                )
            }
        }
    }
}

/**
 * One sample registration paired with the sample trip, reused by every preview below.
 */
private val previewRegistrationTrip = RegistrationTrip(TEST_REGISTRATION, TEST_TRIP)

/**
 * Every callback does nothing, so previews render without a view model; it is public, so other
 * files can use it too.
 */
val previewInteraction: SavedTripsInteraction = object : SavedTripsInteraction {
    override fun onNavigateToTripDetailsClicked(trip: Trip) {}
    override fun onNotificationsClicked(isChecked: Boolean, registration: RegistrationTrip) {}
    override fun onNavigateToExtraOptionsClicked(trip: Trip) {}
    override fun onDeleteClicked(trip: Trip) {}
    override fun onPullToRefresh() {}
    override fun onNavigateToTravelPlannerClicked() {}
    override fun onMessageToastShown() {}
    override fun onFeatureTipDismissed() {}
}

@Composable
private fun SavedTripsEmptyStateCard(
    interaction: SavedTripsInteraction
) {
    // Shown instead of the list when there are no registrations; its only action goes to the
    // travel planner.
    NesMessageInline(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 24.dp)
            .testTag(TEST_TAG_NO_SAVED_TRIPS_CARD),
        type = NesMessageInlineType.Informative,
        label = stringResource(id = R.string.saved_trips_empty_state_title),
        subtext = stringResource(id = R.string.saved_trips_empty_state_body),
        buttonLabel = stringResource(id = R.string.saved_trips_empty_state_go_to_planner_button_title),
        onButtonClick = {
            interaction.onNavigateToTravelPlannerClicked()
        },
    )
}

@VisibleForTesting
@Composable
@PreviewDayNight
fun SavedTripsScreenEmptyTripsPreview() {
    NesTheme {
        SavedTripsScreen(
            previewInteraction, SavedTripsViewModel.State()
        )
    }
}

@VisibleForTesting
@Composable
@PreviewDayNight
fun SavedTripsScreenPreviewWithAdjacent() {
    NesTheme {
        SavedTripsScreen(
            previewInteraction, SavedTripsViewModel.State(
                registrationsTrips = listOf(
                    previewRegistrationTrip,
                    previewRegistrationTrip
                ),
                beforeTrip = previewRegistrationTrip.trip,
                afterTrip = previewRegistrationTrip.trip
            )
        )
    }
}

@VisibleForTesting
@Composable
@PreviewDayNight
fun SavedTripsNotUpdatedScreenPreview() {
    NesTheme {
        SavedTripsScreen(
            previewInteraction, SavedTripsViewModel.State(
                registrationsTrips = listOf(
                    previewRegistrationTrip,
                    previewRegistrationTrip
                )
            )
        )
    }
}

@Composable
@PreviewDayNight
fun SavedTripDelayed() {
    NesTheme {
        SavedTripItem(
            registrationTrip = previewRegistrationTrip,
            interaction = previewInteraction
        )
    }
}

@Composable
@PreviewDayNight
fun SavedTripAdjacentTrips() {
    NesTheme {
        SavedTripItem(
            registrationTrip = previewRegistrationTrip,
            interaction = previewInteraction,
            beforeTrip = previewRegistrationTrip.trip,
            afterTrip = previewRegistrationTrip.trip
        )
    }
}

@Composable
@PreviewDayNight
fun SavedTripAdjacentBeforeOnly() {
    NesTheme {
        SavedTripItem(
            registrationTrip = previewRegistrationTrip,
            interaction = previewInteraction,
            beforeTrip = previewRegistrationTrip.trip
        )
    }
}

@Composable
@PreviewDayNight
fun SavedTripAdjacentAfterOnly() {
    NesTheme {
        SavedTripItem(
            registrationTrip = previewRegistrationTrip,
            interaction = previewInteraction,
            afterTrip = previewRegistrationTrip.trip
        )
    }
}

@Composable
@PreviewDayNight
fun SavedTripTrackChanged() {
    NesTheme {
        SavedTripItem(
            registrationTrip = previewRegistrationTrip,
            interaction = previewInteraction
        )
    }
}

@Composable
@PreviewDayNight
fun SavedTripCancelled() {
    NesTheme {
        SavedTripItem(
            registrationTrip = previewRegistrationTrip,
            interaction = previewInteraction
        )
    }
}

@Composable
@PreviewDayNight
fun SavedTripDisrupted() {
    NesTheme {
        SavedTripItem(
            registrationTrip = previewRegistrationTrip,
            interaction = previewInteraction
        )
    }
}

@Composable
@PreviewDayNight
fun SavedTripDisruptedWithAdjacentTrip() {
    NesTheme {
        SavedTripItem(
            registrationTrip = previewRegistrationTrip,
            interaction = previewInteraction,
            beforeTrip = previewRegistrationTrip.trip
        )
    }
}

@VisibleForTesting
@Composable
@PreviewDayNight
fun SavedTripsEarlierAdjacentTripDepartureDelayed() {
    NesTheme {
        SavedTripItem(
            registrationTrip = previewRegistrationTrip,
            interaction = previewInteraction,
            beforeTrip = previewRegistrationTrip.trip
        )
    }
}

@VisibleForTesting
@Composable
@PreviewDayNight
fun SavedTripsEarlierAdjacentTripArrivalDelayed() {
    NesTheme {
        SavedTripItem(
            registrationTrip = previewRegistrationTrip,
            interaction = previewInteraction,
            beforeTrip = previewRegistrationTrip.trip
        )
    }
}

@VisibleForTesting
@Composable
@PreviewDayNight
fun SavedTripsLaterAdjacentTripDepartureDelayed() {
    NesTheme {
        SavedTripItem(
            registrationTrip = previewRegistrationTrip,
            interaction = previewInteraction,
            afterTrip = previewRegistrationTrip.trip
        )
    }
}

@VisibleForTesting
@Composable
@PreviewDayNight
fun SavedTripsLaterAdjacentTripArrivalDelayed() {
    NesTheme {
        SavedTripItem(
            registrationTrip = previewRegistrationTrip,
            interaction = previewInteraction,
            afterTrip = previewRegistrationTrip.trip
        )
    }
}

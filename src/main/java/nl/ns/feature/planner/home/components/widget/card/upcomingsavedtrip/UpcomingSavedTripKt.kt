/*
 * Renders the home-screen card for the next saved trip and routes its clicks to navigation. In
 * preview mode the public entry point shows fixed test content; otherwise a Koin view model
 * supplies state, receives resume events and emits navigation destinations that SetupViewModel
 * maps to trip details, the saved trips list or a Qualtrics survey. The content type picks the
 * layout: a trip card, a promotional card, a default promotional card built from string resources,
 * or an error message over cached trip data. The trip card shows an optional disruption line, the
 * trip date, a "last updated" label refreshed every minute, and departure and arrival route rows.
 */
package nl.ns.feature.planner.home.components.widget.card.upcomingsavedtrip

import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.ns.component.common.compose.ObserveNavigationEvents
import nl.ns.component.common.compose.OnLifecycleEvent
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.arguments.TripDetailsNavArgs
import nl.ns.component.navigation.destinations.SavedTravelsDestination
import nl.ns.component.navigation.destinations.TripDetailsDestination
import nl.ns.component.navigation.manager.TripDetailsNavigationManager
import nl.ns.feature.planner.home.R
import nl.ns.feature.planner.home.components.widget.card.upcomingsavedtrip.UpcomingSavedTripViewModel.NavigationDestination
import nl.ns.feature.planner.home.components.widget.card.upcomingsavedtrip.promotionalsavedtrips.PromotionalSavedTrips
import nl.ns.framework.feedback.QualtricsFeedbackManager
import nl.ns.framework.localization.content.R as ContentR
import nl.ns.framework.nessiex.preview.PreviewAccessibility
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.homepage.domain.model.SavedTripsWidget
import nl.ns.lib.homepage.domain.model.SavedTripsWidgetContent
import nl.ns.lib.homepage.domain.model.SavedTripsWidgetContent.SavedTripsDisruptionType
import nl.ns.lib.homepage.domain.model.TEST_SAVED_TRIPS_CONTENT
import nl.ns.lib.homepage.domain.model.TEST_SAVED_TRIPS_CONTENT_DELAY
import nl.ns.lib.homepage.domain.model.TEST_SAVED_TRIPS_CONTENT_DISRUPTION
import nl.ns.lib.homepage.domain.model.TEST_SAVED_TRIPS_CONTENT_TRACK_CHANGE
import nl.ns.lib.homepage.domain.model.TEST_SAVED_TRIPS_PROMOTIONAL
import nl.ns.lib.homepage.domain.model.TEST_SAVED_TRIPS_WIDGET
import nl.ns.nessie.components.form.NesErrorMessage
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.components.route.NesBoneType
import nl.ns.nessie.components.route.NesRoute
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Applied to the card's outer Box so UI tests can locate the trip card; promotional layouts do not
 * carry it.
 */
const val TEST_TAG_UPCOMING_SAVED_TRIP_WIDGET = "UpcomingSavedTripWidget"

@Composable
fun UpcomingSavedTrip(modifier: Modifier = Modifier) {
    val isInPreview = LocalInspectionMode.current
    // LocalInspectionMode is true in IDE previews, where Koin and view models are unavailable, so
    // fixed test content and a no-op interaction are used instead.
    if (isInPreview) {
        UpcomingSavedTrip(
            content = TEST_SAVED_TRIPS_CONTENT,
            modifier = modifier,
            interaction = previewInteraction
        )
    } else {
        val viewModel = koinViewModel<UpcomingSavedTripViewModel>()
        // Must run in composition alongside the view model so its navigation events reach the
        // managers resolved for the current activity.
        SetupViewModel(viewModel)
        OnLifecycleEvent { _, event ->
            when (event) {
                // Only ON_RESUME is forwarded, letting the view model refresh when the screen
                // returns; every other lifecycle event is ignored.
                Lifecycle.Event.ON_RESUME -> viewModel.onResume()
                else -> Unit
            }
        }
        // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so
        // state updates are not applied in the background.
        val state by viewModel.state.collectAsStateWithLifecycle()
        // Nothing is drawn until the state carries content, so the card takes no space while
        // content is null.
        state.content?.let {
            // The view model is passed as the interaction, so card clicks call straight into it.
            UpcomingSavedTrip(it, modifier, viewModel)
        }
    }
}

@Composable
private fun SetupViewModel(viewModel: UpcomingSavedTripViewModel) {
    val activity = LocalActivity.current
    // Each manager is resolved with the current activity as a Koin parameter, tying navigation to
    // the hosting activity.
    val navigationManager = koinInject<NavigationManager> { parametersOf(activity) }
    val tripDetailsNavigationManager = koinInject<TripDetailsNavigationManager> { parametersOf(activity) }
    val qualtricsManager = koinInject<QualtricsFeedbackManager> { parametersOf(activity) }
    nl.ns.component.common.compose.ObserveNavigationEvents(viewModel.navigationDestination) { destination ->
        when (destination) {
            is NavigationDestination.TripDetails -> tripDetailsNavigationManager.navigateTo(
                TripDetailsDestination.Home(
                    TripDetailsNavArgs.WidgetLink(
                        destination.ctxRecon,
                        destination.origin,
                        destination.destination
                    )
                )
            )
            is NavigationDestination.SavedTrips -> navigationManager.navigateTo(SavedTravelsDestination.Home)
            is NavigationDestination.QualtricsFeedbackSurvey -> (activity as ComponentActivity).lifecycleScope.launch {
                // The intercept id from the destination is triggered with an empty array of extra
                // arguments.
                qualtricsManager.triggerIntercept(destination.intercept.id, emptyArray())
            }
        }
    }
}

@Composable
private fun UpcomingSavedTrip(content: SavedTripsWidgetContent, modifier: Modifier = Modifier, interaction: UpcomingSavedTripInteraction) {
    // Shared by both promotional branches so their button opens the same saved-trips action as the
    // header button on the trip card.
    val onPromotionalButtonClick: () -> Unit = {
        interaction.onSavedTripsButtonClick()
    }
    when (content) {
        is SavedTripsWidgetContent.Content -> UpcomingSavedTripWidget(content = content, modifier = modifier, interaction = interaction)
        is SavedTripsWidgetContent.Promotional -> {
            PromotionalSavedTrips(modifier, content, onPromotionalButtonClick)
        }
        // Default carries no text of its own, so a Promotional value is assembled from the
        // module's default string resources on each composition.
        SavedTripsWidgetContent.Default -> {
            PromotionalSavedTrips(
                modifier,
                SavedTripsWidgetContent.Promotional(
                    title = stringResource(R.string.saved_trips_widget_default_title),
                    message = stringResource(R.string.saved_trips_widget_default_message),
                    headerTitle = stringResource(R.string.saved_trips_widget_default_headerTitle),
                    headerButton = stringResource(R.string.saved_trips_widget_default_headerButton)
                ),
                onPromotionalButtonClick
            )
        }
        is SavedTripsWidgetContent.Error -> {
            // An error with no cached trip renders nothing; with a cache, the last known trip is
            // shown with the error message above it.
            content.cachedContent?.let {
                UpcomingSavedTripWidget(
                    content = it,
                    modifier = modifier,
                    message = content.message,
                    interaction = interaction
                )
            }
        }
    }
}

@Composable
private fun UpcomingSavedTripWidget(content: SavedTripsWidgetContent.Content, modifier: Modifier = Modifier, message: String? = null, interaction: UpcomingSavedTripInteraction) {
    // The same 4dp rounded shape is used for background and clip, so the child content is cut to
    // the painted corners.
    val backgroundColor = NesTokens.colors.contentBackgroundElevatedAlt
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor, RoundedCornerShape(4.dp))
            .clip(RoundedCornerShape(4.dp))
            .testTag(TEST_TAG_UPCOMING_SAVED_TRIP_WIDGET)
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = NesTheme.dimens.spacing4)
                .padding(bottom = NesTheme.dimens.spacing4),
            verticalArrangement = Arrangement.spacedBy(NesTheme.dimens.spacing2),
            horizontalAlignment = Alignment.Start
        ) {
            // Header title and button label come from the content, and a header button click is
            // forwarded to the saved-trips action.
            UpcomingSavedTripHeader(
                content.headerTitle,
                content.headerButton,
                null,
                onSavedTripsButtonClick = {
                    interaction.onSavedTripsButtonClick()
                }
            )
            // A message is only passed from the error branch, so the inline error appears only
            // over cached content.
            message?.let {
                NesErrorMessage(
                    it,
                    Modifier.fillMaxWidth(),
                    false
                )
            }
            TripOverview(
                content = content,
                onClick = {
                    interaction.onTripClick(content)
                }
            )
        }
    }
}

@Composable
fun TripOverview(content: SavedTripsWidgetContent.Content, onClick: (SavedTripsWidgetContent.Content) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // The whole column is the click target, so tapping the disruption line, date row
                // or either route row opens the trip.
                onClick(content)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The disruption line is shown only when both the message and its type are present; either
        // being null hides it.
        content.disruptionMessage?.let { disruptionMessage ->
            content.disruptionType?.let { disruptionType ->
                TripDisruptionMessage(disruptionMessage, disruptionType)
            }
        }
        DateTimeOverview(content)

        Spacer(modifier = Modifier.height(NesTheme.dimens.spacing2))

        // A null departure station becomes an empty string; a cancelled trip renders both route
        // rows in the subtle style.
        NesRoute(
            boneType = NesBoneType.Departure,
            location = content.departureStation.orEmpty(),
            label = content.departureTime,
            secondaryText = content.departureTrack,
            badgeText = content.changedDepartureTrackName,
            subLabel = content.departureDelay,
            subtle = content.isCancelled
        )
        NesRoute(
            boneType = NesBoneType.Arrival,
            location = content.arrivalStation.orEmpty(),
            label = content.arrivalTime,
            secondaryText = content.arrivalTrack,
            badgeText = content.changedArrivalTrackName,
            subLabel = content.arrivalDelay,
            subtle = content.isCancelled
        )
    }
}

@Composable
private fun TripDisruptionMessage(text: String, type: SavedTripsDisruptionType) {
    // MAINTENANCE gets the warning colour and maintenance icon; every other disruption type is
    // shown with the alert colour and icon.
    val isMaintenance = type == SavedTripsDisruptionType.MAINTENANCE
    val color = if (isMaintenance) NesTheme.colors.textWarningContrast else NesTheme.colors.textAlert
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(NesTheme.dimens.spacing1)
    ) {
        NesIcon(
            name = if (isMaintenance) "maintenance" else "alert",
            color = color
        )
        NesText(
            text = text,
            style = NesTypography.textDemiBase,
            color = color
        )
    }
    // The spacer sits outside the Row and is emitted into the caller's Column, separating the
    // disruption line from the date row.
    Spacer(modifier = Modifier.height(NesTheme.dimens.spacing2))
}

@Composable
private fun DateTimeOverview(content: SavedTripsWidgetContent.Content) {
    // Remembered so the reference time survives recomposition and is only replaced by the ticking
    // effect below.
    val currentDateTime = remember { mutableStateOf(ZonedDateTime.now()) }
    // Refresh the reference time every minute so the relative label stays current
    LaunchedEffect(content.lastUpdatedDateTime) {
        // The effect restarts, and so re-reads the clock immediately, whenever lastUpdatedDateTime
        // changes; delay is cancellable, so the loop ends when the composable leaves composition.
        while (true) {
            // Writing the state recomposes LastUpdatedText with the new time, which re-evaluates
            // its remembered label.
            currentDateTime.value = ZonedDateTime.now()
            delay(60_000)
        }
    }

    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        NesText(
            text = content.tripDate,
            style = NesTokens.typography.labelSM,
            modifier = Modifier.weight(1f, fill = false),
            color = NesTokens.colors.brandSecondaryDefault
        )

        Spacer(modifier = Modifier.width(NesTheme.dimens.spacing2))

        LastUpdatedText(content, currentDateTime.value)
    }
}

@Composable
private fun LastUpdatedText(
    content: SavedTripsWidgetContent.Content,
    currentDateTime: ZonedDateTime
) {
    val timeFormatterToday = DateTimeFormatter.ofPattern("HH:mm")
    // ofPattern uses the default locale, so the month abbreviation follows the device language,
    // e.g. "24 Jul".
    val dateFormatterMore = DateTimeFormatter.ofPattern("dd MMM")
    val yesterdayText = stringResource(ContentR.string.global_yesterday)
    // Recomputed only when the update time or the reference time changes, i.e. at most once per
    // minute tick.
    val lastUpdatedText = remember(content.lastUpdatedDateTime, currentDateTime) {
        val lastUpdatedDateTime = content.lastUpdatedDateTime
        // Whole minutes, truncated: updated 13:05:30 with now 13:06:51 gives 1, so the label is
        // hidden; a future timestamp gives a negative count and is hidden too.
        val minutesBetween = ChronoUnit.MINUTES.between(lastUpdatedDateTime, currentDateTime)
        when {
            minutesBetween < 2 -> null
            // Same calendar day in the update's zone: e.g. updated 13:04:51Z, now 13:06:51Z gives
            // 2 minutes, so "13:04" is shown, formatted in the current zone.
            lastUpdatedDateTime.isSameDay(currentDateTime) -> lastUpdatedDateTime.withZoneSameInstant(currentDateTime.zone)
                .format(timeFormatterToday)
            // A timestamp from the previous calendar day shows the localized "yesterday" text;
            // anything older falls through to a day-and-month date.
            lastUpdatedDateTime.isPreviousDay(currentDateTime) -> yesterdayText
            else -> lastUpdatedDateTime.withZoneSameInstant(currentDateTime.zone).format(dateFormatterMore)
        }
    }
    // A null label hides the whole row, including the content's own lastUpdated prefix text.
    if (lastUpdatedText != null) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            NesText(
                text = content.lastUpdated,
                style = NesTokens.typography.labelSM,
                modifier = Modifier.weight(1f, fill = false),
                color = NesTokens.colors.contentTextSubtle
            )

            Spacer(modifier = Modifier.width(NesTheme.dimens.spacing1))

            NesText(
                text = lastUpdatedText,
                style = NesTokens.typography.labelSM,
                color = NesTokens.colors.contentTextSubtle
            )
        }
    }
}

private fun ZonedDateTime.isSameDay(other: ZonedDateTime): Boolean {
    // The other time is shifted into the receiver's zone so both day, month and year are read on
    // the same local calendar.
    val otherLocalTime = other.withZoneSameInstant(zone)
    return this.dayOfMonth == otherLocalTime.dayOfMonth && this.month == otherLocalTime.month && this.year == otherLocalTime.year
}

private fun ZonedDateTime.isPreviousDay(other: ZonedDateTime): Boolean {
    val otherLocalTime = other.withZoneSameInstant(zone)
    // Using LocalDate.minusDays handles month and year boundaries, e.g. the first of a month
    // against the last day of the previous month.
    return this.toLocalDate() == otherLocalTime.toLocalDate().minusDays(1)
}

@PreviewAccessibility
@PreviewDayNight
@Composable
fun SavedTripsWidgetPromotional() {
    UpcomingSavedTripPreview(
        widget = TEST_SAVED_TRIPS_PROMOTIONAL
    )
}

@PreviewDayNight
@Composable
fun SavedTripsWidgetDefault() {
    UpcomingSavedTripPreview(
        widget = SavedTripsWidget(
            content = SavedTripsWidgetContent.Default
        )
    )
}

@PreviewAccessibility
@PreviewDayNight
@Composable
fun SavedTripsWidgetErrorWithCacheContent() {
    UpcomingSavedTripPreview(
        widget = SavedTripsWidget(
            content = SavedTripsWidgetContent.Error(
                message = "Loading failed",
                cachedContent = TEST_SAVED_TRIPS_CONTENT
            )
        )
    )
}

@PreviewAccessibility
@PreviewDayNight
@Composable
fun SavedTripsWidgetTrackChange() {
    UpcomingSavedTripPreview(
        widget = TEST_SAVED_TRIPS_CONTENT_TRACK_CHANGE
    )
}

@PreviewAccessibility
@PreviewDayNight
@Composable
fun SavedTripsWidgetDelay() {
    UpcomingSavedTripPreview(
        widget = TEST_SAVED_TRIPS_CONTENT_DELAY
    )
}

@PreviewAccessibility
@PreviewDayNight
@Composable
fun SavedTripsWidgetDisruption() {
    UpcomingSavedTripPreview(
        widget = TEST_SAVED_TRIPS_CONTENT_DISRUPTION
    )
}

@PreviewAccessibility
@PreviewDayNight
@Composable
fun SavedTripsWidgetContent() {
    UpcomingSavedTripPreview(
        widget = TEST_SAVED_TRIPS_WIDGET
    )
}

@PreviewDayNight
@Composable
fun LastUpdatedThreeMinutesAgo() {
    val anchor = ZonedDateTime.parse("2025-07-24T13:06:51Z")
    // The cast throws if the test widget does not hold Content; the fixed anchor replaces the
    // clock, so the label depends only on the test timestamp.
    val content = TEST_SAVED_TRIPS_WIDGET.content as SavedTripsWidgetContent.Content
    LastUpdatedPreview(content = content, now = anchor)
}

@PreviewDayNight
@Composable
fun LastUpdatedYesterday() {
    val anchor = ZonedDateTime.parse("2025-07-25T10:02:51Z")
    val content = TEST_SAVED_TRIPS_WIDGET.content as SavedTripsWidgetContent.Content
    LastUpdatedPreview(content = content, now = anchor)
}

@PreviewAccessibility
@PreviewDayNight
@Composable
fun LastUpdatedNow() {
    UpcomingSavedTripPreview(
        widget = TEST_SAVED_TRIPS_WIDGET.copy(
            content = (TEST_SAVED_TRIPS_WIDGET.content as SavedTripsWidgetContent.Content).copy(
                lastUpdatedDateTime = ZonedDateTime.now()
            )
        )
    )
}

@PreviewDayNight
@Composable
fun LastUpdatedDaysAgo() {
    val anchor = ZonedDateTime.parse("2025-07-26T13:06:51Z")
    val content = TEST_SAVED_TRIPS_WIDGET.content as SavedTripsWidgetContent.Content
    LastUpdatedPreview(content = content, now = anchor)
}

@Composable
fun UpcomingSavedTripPreview(widget: SavedTripsWidget) {
    NesTheme {
        UpcomingSavedTrip(
            content = widget.content,
            interaction = previewInteraction
        )
    }
}

@Composable
fun LastUpdatedPreview(content: SavedTripsWidgetContent.Content, now: ZonedDateTime) {
    NesTheme {
        LastUpdatedText(content = content, currentDateTime = now)
    }
}

/**
 * Every callback does nothing, so clicks in previews and inspection mode neither navigate nor
 * reach a view model.
 */
private val previewInteraction = object : UpcomingSavedTripInteraction {
    override fun onSavedTripsButtonClick() = Unit
    override fun onTripClick(trip: SavedTripsWidgetContent.Content) = Unit
    override fun onResume() = Unit
}

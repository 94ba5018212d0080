/*
 * Renders a widget card for a saved trip. The card has a last-updated time with a refresh icon, a
 * title with the minutes left before departure, a trip overview and a feedback button. Every user
 * action, and the refresh on resume, goes through UpcomingSavedTripInteraction. All shown values
 * come from UpcomingSavedTripState. The three previews share one no-op interaction and cover a
 * trip departing in 15 minutes, one with zero minutes left, and a cancelled trip with no minute
 * count.
 */
package nl.ns.android.ui.home.widget.traindetection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import nl.ns.component.common.compose.OnLifecycleEvent
import nl.ns.component.common.compose.tripoverview.TripOverview
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.core.travelplanner.domain.model.TripState
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonSize
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.button.NesIconButton
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun UpcomingSavedTrip(
    modifier: Modifier = Modifier,
    interaction: UpcomingSavedTripInteraction,
    state: TrainDetectionWidgetViewModel.UpcomingSavedTripState,
) {
    // Refresh the trip whenever the screen is resumed
    OnLifecycleEvent { _, event ->
        when (event) {
            // A resume and a tap on the refresh icon both call refreshTrip with the same
            // state.trip, so they share one refresh path. Every other lifecycle event is ignored.
            Lifecycle.Event.ON_RESUME -> interaction.refreshTrip(state.trip)
            else -> {}
        }
    }

    // The formatter is used only for updatedAt, not for a departure time. The pattern is 24-hour,
    // so a value of five past nine prints as 09:05.
    val departureTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
    Box(
        modifier = modifier
            .padding(top = 12.dp, bottom = 12.dp, start = 16.dp, end = 16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .height(32.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The label and a space come first, then the formatted time, giving "<update
                // label> 14:32". When updatedAt is null, orEmpty leaves only the label and its
                // trailing space.
                NesText(
                    text = "${stringResource(R.string.global_update)} " +
                        state.updatedAt?.format(departureTimeFormatter).orEmpty(),
                    color = NesTheme.colors.textSubtle,
                    nesTypography = NesTypography.textSm,
                )
                Spacer(Modifier.width(10.dp))
                // The icon button reflects state.isLoading through its loading flag, while its
                // click calls the same refresh as the resume handler.
                NesIconButton(
                    iconRes = nl.ns.nessie.icons.R.drawable.ic_nes_cropped_refresh,
                    onClick = { interaction.refreshTrip(state.trip) },
                    contentDescription = stringResource(R.string.global_update),
                    modifier = Modifier
                        .size(18.dp)
                        .padding(bottom = 2.dp),
                    buttonType = NesButtonType.Tertiary,
                    loading = state.isLoading,
                )
            }
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                NesText(
                    text = stringResource(R.string.widget_train_detection_upcoming_saved_trip_title),
                    color = NesTheme.colors.textDefault,
                    nesTypography = NesTypography.headingBold2xl,
                )
                // The weighted spacer takes the leftover width, which pushes the minutes text to
                // the end of the row.
                Spacer(modifier = Modifier.weight(1f))
                // The count is shown only when it is strictly positive. A value of 15 shows "15"
                // plus the short minutes string. A value of 0, as in the started preview, or null,
                // as in the cancelled preview, hides the text.
                if (state.minutesUntilTripDeparture != null && state.minutesUntilTripDeparture > 0L) {
                    NesText(
                        text = "${state.minutesUntilTripDeparture} " +
                            "${stringResource(R.string.global_minutes_short)}",
                        color = NesTheme.colors.textSubtle,
                        textDecoration = TextDecoration.LineThrough.takeIf {
                            state.trip.shouldUseCancelledColor
                        },
                        nesTypography = NesTypography.textLg,
                    )
                }
            }
            Spacer(Modifier.height(16.dp))
            // A tap on the overview passes the current trip to onTripClicked, while the feedback
            // button below passes no trip at all.
            TripOverview(
                trip = state.trip,
                onClick = { interaction.onTripClicked(state.trip) },
            )
            Spacer(modifier = Modifier.height(16.dp))
            NesButton(
                text = stringResource(R.string.widget_train_detection_upcoming_saved_trip_give_feedback_button),
                onClick = { interaction.onGiveFeedbackClicked() },
                selected = true,
                buttonType = NesButtonType.Secondary,
                buttonSize = NesButtonSize.Compact,
            )
        }
    }
}

/**
 * These empty implementations let the previews render without a view model. Any click in a preview
 * does nothing.
 */
val PreviewInteraction = object : UpcomingSavedTripInteraction {
    override fun onTripClicked(trip: Trip) = Unit

    override fun onGiveFeedbackClicked() = Unit

    override fun refreshTrip(trip: Trip) = Unit
}

@Composable
@PreviewDayNight
fun UpcomingSavedTripPreview() {
    NesTheme {
        // updatedAt is set ten minutes before render time, so the header shows a time ten minutes
        // in the past.
        UpcomingSavedTrip(
            interaction = PreviewInteraction,
            state = TrainDetectionWidgetViewModel.UpcomingSavedTripState(
                trip = tripWithDeparturePlatform(),
                minutesUntilTripDeparture = 15.toLong(),
                updatedAt = ZonedDateTime.now().minusMinutes(10),
            ),
        )
    }
}

@Composable
@PreviewDayNight
fun UpcomingSavedTripStartedPreview() {
    NesTheme {
        UpcomingSavedTrip(
            interaction = PreviewInteraction,
            state = TrainDetectionWidgetViewModel.UpcomingSavedTripState(
                trip = tripWithDeparturePlatform(),
                minutesUntilTripDeparture = 0.toLong(),
                updatedAt = ZonedDateTime.now().minusMinutes(10),
            ),
        )
    }
}

@Composable
@PreviewDayNight
fun UpcomingSavedTripCancelledPreview() {
    NesTheme {
        // minutesUntilTripDeparture is null here, so the minute text and its strike-through are
        // both hidden. The cancelled state can therefore show only through TripOverview.
        UpcomingSavedTrip(
            interaction = PreviewInteraction,
            state = TrainDetectionWidgetViewModel.UpcomingSavedTripState(
                trip = tripWithDeparturePlatform(
                    tripState = TripState.CANCELLED,
                ),
                minutesUntilTripDeparture = null,
                updatedAt = ZonedDateTime.now().minusMinutes(10),
            ),
        )
    }
}

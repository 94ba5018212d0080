/*
 * Renders a one-row summary of a trip shown next to a trip list, labelled as earlier or later.
 * AdjacentTrip builds that label and the first leg's origin track text and color. It hands the
 * planned departure and arrival times, with their delay badges, to AdjacentTripTimes.
 * AdjacentTripTimes calls delayContentDescription to give each badge a spoken minutes phrase. The
 * preview functions render these with fixed test trips inside NesTheme.
 */
package nl.ns.feature.savedtravels.trips

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import java.time.format.DateTimeFormatter
import java.util.Locale
import nl.ns.component.common.compose.tripoverview.platformBasedResource
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.core.travelplanner.domain.model.TEST_TRIP
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_DELAYED
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_TRACK_CHANGED
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Test tag put on the track text whenever a track is shown, whether or not it differs from the
 * planned track.
 */
const val TEST_TAG_ADJACENT_TRIP_TRACK_CHANGED = "track_changed"

@Composable
fun AdjacentTrip(
    trip: Trip,
    isEarlier: Boolean,
    modifier: Modifier = Modifier,
) {
    val adjacentLabel = stringResource(
        if (isEarlier) {
            R.string.travel_planner_trips_list_earlier
        } else {
            R.string.travel_planner_trips_list_later
        },
    )
    // legs.first() throws on a trip with no legs. The product type picks the resource that wraps
    // the track number, and a missing product passes a null type to platformBasedResource.
    val firstLegTypeResource = trip.legs.first().product?.type.platformBasedResource()
    val firstLeg = trip.firstLeg

    // A null track formats as an empty string here, but this text is only displayed when the track
    // is non-null.
    val firstLegTrackText = stringResource(
        id = firstLegTypeResource,
        firstLeg.origin.track.orEmpty(),
    )

    // Highlight the track when the actual track differs from the planned one
    val trackColor = if (firstLeg.origin.track == firstLeg.origin.actualTrack &&
        firstLeg.origin.actualTrack != firstLeg.origin.plannedTrack
    ) {
        // Example: track 5b, actualTrack 5b, plannedTrack 5a gives the critical color. Track 5a
        // with actualTrack null gives the subtle color, because track and actualTrack differ.
        NesTokens.colors.systemCriticalDefault
    } else {
        NesTokens.colors.contentTextSubtle
    }

    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        NesText(
            text = adjacentLabel,
            modifier = Modifier.defaultMinSize(minWidth = NesTheme.dimens.spacing_12),
            color = NesTokens.colors.contentTextSubtle,
            textStyle = NesTypography.textBase,
        )
        Spacer(
            modifier = Modifier.width(NesTheme.dimens.spacing_2),
        )
        AdjacentTripTimes(trip = trip)
        // The weighted spacer takes all leftover width, so the track text sits at the row's end
        // and SpaceBetween has no spare space left to distribute.
        Spacer(
            modifier = Modifier.weight(1f),
        )
        if (firstLeg.origin.track != null) {
            NesText(
                text = firstLegTrackText,
                modifier = Modifier
                    .testTag(TEST_TAG_ADJACENT_TRIP_TRACK_CHANGED)
                    .semantics {
                        contentDescription = firstLegTrackText
                    },
                color = trackColor,
                textStyle = NesTypography.textSm,
            )
        }
    }
}

@Composable
fun AdjacentTripTimes(
    trip: Trip,
    modifier: Modifier = Modifier,
) {
    // Created once per composition slot, so the default locale is read only then; a later locale
    // change keeps the remembered formatter.
    val timeFormat = remember {
        DateTimeFormatter.ofPattern("HH:mm", Locale.getDefault())
    }
    // Only planned times are printed, and any delay shows as a separate badge. For example,
    // planned 14:05 with a 3 minute departure delay renders "14:05 +3 - 14:40".
    val plannedDepartureTime = timeFormat.format(trip.departurePlannedDateTime)
    val plannedArrivalTime = timeFormat.format(trip.arrivalPlannedDateTime)
    val departureDelay = trip.firstLeg.origin.delayInMinutes
    val arrivalDelay = trip.lastLeg.destination.delayInMinutes

    Row(
        modifier = modifier,
    ) {
        NesText(
            text = plannedDepartureTime,
            color = NesTokens.colors.contentTextDefault,
            textStyle = NesTypography.textBase,
        )
        // A zero or negative delay adds neither the spacer nor the badge.
        if (departureDelay > 0) {
            val delayDescription = delayContentDescription(departureDelay)

            Spacer(
                modifier = Modifier.width(NesTheme.dimens.spacing_1),
            )
            NesText(
                text = "+$departureDelay",
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .semantics { contentDescription = delayDescription },
                color = NesTokens.colors.systemCriticalDefault,
                textStyle = NesTypography.textSm,
            )
        }
        Spacer(
            modifier = Modifier.width(NesTheme.dimens.spacing_2),
        )
        NesText(
            text = "-",
            color = NesTokens.colors.contentTextDefault,
            textStyle = NesTypography.textBase,
        )
        Spacer(
            modifier = Modifier.width(NesTheme.dimens.spacing_2),
        )
        NesText(
            text = plannedArrivalTime,
            color = NesTokens.colors.contentTextDefault,
            textStyle = NesTypography.textBase,
        )
        // The arrival delay is read from the last leg's destination, while the departure delay
        // comes from the first leg's origin.
        if (arrivalDelay > 0) {
            val delayDescription = delayContentDescription(arrivalDelay)

            Spacer(
                modifier = Modifier.width(NesTheme.dimens.spacing_1),
            )
            NesText(
                text = "+$arrivalDelay",
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .semantics { contentDescription = delayDescription },
                color = NesTokens.colors.systemCriticalDefault,
                textStyle = NesTypography.textSm,
            )
        }
    }
}

@PreviewDayNight
@Composable
fun AdjacentTripTimesPreview() {
    NesTheme {
        // Shows the times row alone, using the TEST_TRIP_DELAYED fixture.
        AdjacentTripTimes(TEST_TRIP_DELAYED)
    }
}

@PreviewDayNight
@Composable
fun EarlierAdjacentTripPreview() {
    NesTheme {
        AdjacentTrip(TEST_TRIP, isEarlier = true)
    }
}

@PreviewDayNight
@Composable
fun LaterAdjacentTripPreview() {
    NesTheme {
        // Later variant using the TEST_TRIP_TRACK_CHANGED fixture, which exercises the track text
        // and its color choice.
        AdjacentTrip(TEST_TRIP_TRACK_CHANGED, isEarlier = false)
    }
}

@Composable
private fun delayContentDescription(delayOfTrip: Long): String =
    stringResource(
        R.string.travel_planner_trips_list_delay,
        LocalResources.current.getQuantityString(R.plurals.global_minutes, delayOfTrip.toInt(), delayOfTrip),
    )

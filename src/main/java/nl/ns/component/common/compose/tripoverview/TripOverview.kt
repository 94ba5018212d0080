/*
 * Renders a compact trip summary: an optional disruption message, then a departure row from the
 * first leg's origin and an arrival row from the last leg's destination. Both rows show the
 * planned time as HH:mm, a "+n" delay when positive, and the planned track. They add a badge only
 * when the actual track differs. Each row's track format comes from platformBasedResource for that
 * leg's product type, so the two ends can differ. The previews render sample trips in several
 * states.
 */
package nl.ns.component.common.compose.tripoverview

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import java.time.format.DateTimeFormatter
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.core.travelplanner.domain.model.ProductType
import nl.ns.core.travelplanner.domain.model.TEST_TRIP
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_CANCELED
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_DELAYED
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_MAINTENANCE
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_TRACK_CHANGED
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.nessie.components.route.NesBoneType
import nl.ns.nessie.components.route.NesRoute
import nl.ns.nessie.theme.NesTheme

@Composable
fun TripOverview(
    trip: Trip,
    modifier: Modifier = Modifier,
    onClick: (Trip) -> Unit = { },
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick(trip) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // One flag dims both route rows through subtle, so cancelled trips look muted at both
        // ends.
        val useCancel = trip.shouldUseCancelledColor

        // Legs must not be empty, because first() and last() throw on an empty list.
        val origin = trip.legs.first().origin
        val originDelay = origin.delayInMinutes
        // The actual track is only shown when it differs from the planned one
        val originActual = if (origin.actualTrack == origin.plannedTrack) null else origin.actualTrack

        val originProductType = trip.legs.first().product?.type
        val originTrackFormatResource = originProductType.platformBasedResource()

        // The message is drawn above the departure row, and only when the trip has one.
        trip.primaryMessage?.let {
            TripDisruptionMessage(it)
        }

        NesRoute(
            boneType = NesBoneType.Departure,
            location = origin.name.orEmpty(),
            secondaryText = origin.plannedTrack?.let { stringResource(originTrackFormatResource, it) },
            badgeText = originActual?.let { stringResource(originTrackFormatResource, it) },
            label = origin.plannedDateTime?.format(
                DateTimeFormatter.ofPattern("HH:mm")
            ),
            subLabel = if (originDelay > 0) "+$originDelay" else null,
            subtle = useCancel
        )

        val destination = trip.legs.last().destination
        val destinationDelay = destination.delayInMinutes
        // Uses the same rule as the origin: an unchanged or missing actual track gives no badge.
        val destinationActual = if (destination.actualTrack == destination.plannedTrack) null else destination.actualTrack

        val destinationProductType = trip.legs.last().product?.type
        val destinationTrackFormatResource = destinationProductType.platformBasedResource()

        NesRoute(
            boneType = NesBoneType.Arrival,
            location = destination.name.orEmpty(),
            secondaryText = destination.plannedTrack?.let {
                stringResource(destinationTrackFormatResource, it)
            },
            badgeText = destinationActual?.let {
                stringResource(destinationTrackFormatResource, it)
            },
            label = destination.plannedDateTime?.format(
                DateTimeFormatter.ofPattern("HH:mm")
            ),
            subLabel = if (destinationDelay > 0) "+$destinationDelay" else null,
            subtle = useCancel
        )
    }
}

/**
 * Only TRAIN gets the train-specific platform string, and every other type and a missing product
 * share the generic one. Because this when is an expression over an enum, a new ProductType entry
 * will not compile until it is placed in a branch.
 */
@StringRes
fun ProductType?.platformBasedResource(): Int =
    when (this) {
        ProductType.BUS,
        ProductType.TRAM,
        ProductType.FERRY,
        ProductType.METRO,
        ProductType.WALK,
        ProductType.BIKE,
        ProductType.CAR,
        ProductType.TAXI,
        ProductType.SHARED_MODALITY,
        ProductType.UNKNOWN,
        null,
        -> R.string.saved_trips_route_platform

        ProductType.TRAIN -> R.string.saved_trips_route_train_platform
    }

/**
 * Each preview wraps one sample trip in NesTheme and renders it in day and night variants.
 */
@PreviewDayNight
@Composable
fun TripOverviewPreview() = NesTheme {
    TripOverview(trip = TEST_TRIP)
}

@PreviewDayNight
@Composable
fun DisruptedTripOverviewPreview() = NesTheme {
    TripOverview(trip = TEST_TRIP_MAINTENANCE)
}

@PreviewDayNight
@Composable
fun CancelledTripOverviewPreview() = NesTheme {
    TripOverview(trip = TEST_TRIP_CANCELED)
}

@PreviewDayNight
@Composable
fun DelayedTripOverviewPreview() = NesTheme {
    TripOverview(trip = TEST_TRIP_DELAYED)
}

@PreviewDayNight
@Composable
fun TrackChangedTripOverviewPreview() = NesTheme {
    TripOverview(trip = TEST_TRIP_TRACK_CHANGED)
}

package nl.ns.component.common.compose.tripoverview

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.travelplanner.domain.model.Leg
import nl.ns.lib.travelplanner.domain.model.Product
import nl.ns.lib.travelplanner.domain.model.ProductType
import nl.ns.lib.travelplanner.domain.model.Trip
import nl.ns.lib.travelplanner.domain.model.TripNode
import nl.ns.lib.travelplanner.domain.model.TripStatus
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
        // Read once and passed to both route rows, so departure and arrival are always coloured
        // the same way.
        val useCancel = trip.shouldUseCancelledColor

        // first() throws NoSuchElementException when trip.legs is empty, so this composable
        // requires a trip with at least one leg; the same holds for last() on the destination
        // below.
        val origin = trip.legs.first().origin
        val originDelay = origin.delayInMinutes
        // The actual track is only shown when it differs from the planned one
        val originActual = if (origin.actualTrack == origin.plannedTrack) null else origin.actualTrack

        val originProductType = trip.legs.first().product?.type
        // The track label wording depends on the product of the leg it belongs to, so origin and
        // destination can use different templates when the first and last legs are different
        // product types.
        val originTrackFormatResource = originProductType.platformBasedResource()

        // The disruption message is placed above both route rows and is only shown when the trip
        // has a primary message.
        trip.primaryMessage?.let {
            TripDisruptionMessage(it)
        }

        NesRoute(
            modality = NesBoneType.Departure,
            color = Color.Unspecified,
            headingName = origin.name.orEmpty(),
            headingTrack = origin.plannedTrack?.let { stringResource(originTrackFormatResource, it) },
            headingActualTrack = originActual?.let { stringResource(originTrackFormatResource, it) },
            plannedTime = origin.plannedDateTime?.format(
                DateTimeFormatter.ofPattern("HH:mm")
            ),
            delay = if (originDelay > 0) "+$originDelay" else null,
            shouldUseCancelledColor = useCancel
        )

        // Origin comes from the first leg and destination from the last, so a multi-leg trip shows
        // only its overall endpoints here; intermediate transfers are not rendered by this
        // composable.
        val destination = trip.legs.last().destination
        val destinationDelay = destination.delayInMinutes
        // Same rule as for the origin: the actual track is passed only when it differs from the
        // planned one, so an unchanged track is never shown twice. If both are null they compare
        // equal and no actual track is shown either.
        val destinationActual = if (destination.actualTrack == destination.plannedTrack) null else destination.actualTrack

        val destinationProductType = trip.legs.last().product?.type
        // Taken from the last leg's product, independent of the first leg's, for the reason given
        // at the origin.
        val destinationTrackFormatResource = destinationProductType.platformBasedResource()

        NesRoute(
            modality = NesBoneType.Arrival,
            color = Color.Unspecified,
            headingName = destination.name.orEmpty(),
            headingTrack = destination.plannedTrack?.let {
                stringResource(destinationTrackFormatResource, it)
            },
            headingActualTrack = destinationActual?.let {
                stringResource(destinationTrackFormatResource, it)
            },
            plannedTime = destination.plannedDateTime?.format(
                DateTimeFormatter.ofPattern("HH:mm")
            ),
            delay = if (destinationDelay > 0) "+$destinationDelay" else null,
            shouldUseCancelledColor = useCancel
        )
    }
}

/**
 * Maps a product type to the string template used for a track label. Only TRAIN gets the
 * train-specific template; every other type, including UNKNOWN and a missing product (null), falls
 * back to the generic platform template.
 */
@StringRes
fun ProductType?.platformBasedResource(): Int =
    when (this) {
        // Every enum value is listed explicitly instead of using else, so adding a new ProductType
        // makes this when non-exhaustive and forces a decision about its label.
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
 * Previews use the current time, so the rendered times change with each render. All previews use a
 * single train leg.
 */
@PreviewDayNight
@Composable
fun TripOverviewPreview() = NesTheme {
    // Baseline case: status NORMAL with a negative destination delay, so no delay text appears,
    // while the destination's actual track 2 differs from planned track 1 and is shown.
    TripOverview(
        trip =
            Trip(
                legs =
                    listOf(
                        Leg(
                            destination =
                                TripNode(
                                    index = 0,
                                    plannedDateTime = ZonedDateTime.now(),
                                    delayInMinutes = -1,
                                    actualTrack = "2",
                                    destination = "",
                                    name = "Amersfoot Centraal",
                                    origin = "",
                                    plannedTrack = "1",
                                ),
                            index = 0,
                            name = "1ยบ leg",
                            origin =
                                TripNode(
                                    index = 0,
                                    plannedDateTime =
                                        ZonedDateTime.now()
                                            .plusMinutes(5),
                                    delayInMinutes = 0,
                                    actualTrack = null,
                                    destination = "",
                                    name = "Scheveningen",
                                    origin = "",
                                    plannedTrack = "1",
                                ),
                            product =
                                Product(
                                    carrierCode = "",
                                    category = "",
                                    displayName = "",
                                    operatorCode = "",
                                    shortCategoryName = "",
                                    longCategoryName = null,
                                    number = "",
                                    operatorName = null,
                                    productCode = "",
                                    type = ProductType.TRAIN,
                                ),
                            reachable = true,
                            cancelled = false,
                        ),
                    ),
                plannedDurationInMinutes = 50,
                transfers = 4,
                status = TripStatus.NORMAL,
                actualDurationInMinutes = 50,
            ),
        modifier = Modifier,
    )
}

@PreviewDayNight
@Composable
fun DisruptedTripOverviewPreview() = NesTheme {
    // Same trip as the baseline but with status PROBLEM, exercising the disruption variant.
    TripOverview(
        trip =
            Trip(
                legs =
                    listOf(
                        Leg(
                            destination =
                                TripNode(
                                    index = 0,
                                    plannedDateTime = ZonedDateTime.now(),
                                    delayInMinutes = -1,
                                    actualTrack = "2",
                                    destination = "",
                                    name = "Amersfoot Centraal",
                                    origin = "",
                                    plannedTrack = "1",
                                ),
                            index = 0,
                            name = "1ยบ leg",
                            origin =
                                TripNode(
                                    index = 0,
                                    plannedDateTime =
                                        ZonedDateTime.now()
                                            .plusMinutes(5),
                                    delayInMinutes = 0,
                                    actualTrack = null,
                                    destination = "",
                                    name = "Scheveningen",
                                    origin = "",
                                    plannedTrack = "1",
                                ),
                            product =
                                Product(
                                    carrierCode = "",
                                    category = "",
                                    displayName = "",
                                    operatorCode = "",
                                    shortCategoryName = "",
                                    longCategoryName = null,
                                    number = "",
                                    operatorName = null,
                                    productCode = "",
                                    type = ProductType.TRAIN,
                                ),
                            reachable = true,
                            cancelled = false,
                        ),
                    ),
                plannedDurationInMinutes = 50,
                transfers = 4,
                status = TripStatus.PROBLEM,
                actualDurationInMinutes = 50,
            ),
    )
}

@PreviewDayNight
@Composable
fun CancelledTripOverviewPreview() = NesTheme {
    // Leg and trip are both marked cancelled to exercise the cancelled colouring.
    TripOverview(
        trip =
            Trip(
                legs =
                    listOf(
                        Leg(
                            destination =
                                TripNode(
                                    index = 0,
                                    plannedDateTime = ZonedDateTime.now(),
                                    delayInMinutes = -1,
                                    actualTrack = "2",
                                    destination = "",
                                    name = "Amersfoot Centraal",
                                    origin = "",
                                    plannedTrack = "1",
                                ),
                            index = 0,
                            name = "1ยบ leg",
                            origin =
                                TripNode(
                                    index = 0,
                                    plannedDateTime =
                                        ZonedDateTime.now()
                                            .plusMinutes(5),
                                    delayInMinutes = 0,
                                    actualTrack = null,
                                    destination = "",
                                    name = "Scheveningen",
                                    origin = "",
                                    plannedTrack = "1",
                                ),
                            product =
                                Product(
                                    carrierCode = "",
                                    category = "",
                                    displayName = "",
                                    operatorCode = "",
                                    shortCategoryName = "",
                                    longCategoryName = null,
                                    number = "",
                                    operatorName = null,
                                    productCode = "",
                                    type = ProductType.TRAIN,
                                ),
                            reachable = true,
                            cancelled = true,
                        ),
                    ),
                plannedDurationInMinutes = 50,
                transfers = 3,
                status = TripStatus.CANCELLED,
                actualDurationInMinutes = 50,
            ),
    )
}

@PreviewDayNight
@Composable
fun DelayedTripOverviewPreview() = NesTheme {
    // The destination carries a positive delay of 10, which renders as "+10" next to its planned
    // time.
    TripOverview(
        trip =
            Trip(
                legs =
                    listOf(
                        Leg(
                            destination =
                                TripNode(
                                    index = 0,
                                    plannedDateTime = ZonedDateTime.now(),
                                    delayInMinutes = 10,
                                    actualTrack = "2",
                                    destination = "",
                                    name = "Amersfoot Centraal",
                                    origin = "",
                                    plannedTrack = "1",
                                ),
                            index = 0,
                            name = "1ยบ leg",
                            origin =
                                TripNode(
                                    index = 0,
                                    plannedDateTime =
                                        ZonedDateTime.now()
                                            .plusMinutes(5),
                                    delayInMinutes = 0,
                                    actualTrack = null,
                                    destination = "",
                                    name = "Scheveningen",
                                    origin = "",
                                    plannedTrack = "1",
                                ),
                            product =
                                Product(
                                    carrierCode = "",
                                    category = "",
                                    displayName = "",
                                    operatorCode = "",
                                    longCategoryName = "",
                                    number = "",
                                    operatorName = null,
                                    productCode = "",
                                    shortCategoryName = "",
                                    type = ProductType.TRAIN,
                                ),
                            reachable = true,
                            cancelled = false,
                        ),
                    ),
                plannedDurationInMinutes = 50,
                transfers = 4,
                status = TripStatus.PROBLEM,
                actualDurationInMinutes = 50,
            ),
    )
}

@PreviewDayNight
@Composable
fun TrackChangedTripOverviewPreview() = NesTheme {
    // Both endpoints move from planned track 1 to actual track 5 with no delay, so only the track
    // change is visible.
    TripOverview(
        trip =
            Trip(
                legs =
                    listOf(
                        Leg(
                            destination =
                                TripNode(
                                    index = 0,
                                    plannedDateTime = ZonedDateTime.now(),
                                    delayInMinutes = 0,
                                    actualTrack = "5",
                                    destination = "",
                                    name = "Amersfoot Centraal",
                                    origin = "",
                                    plannedTrack = "1",
                                ),
                            index = 0,
                            name = "1ยบ leg",
                            origin =
                                TripNode(
                                    index = 0,
                                    plannedDateTime =
                                        ZonedDateTime.now()
                                            .plusMinutes(5),
                                    delayInMinutes = 0,
                                    actualTrack = "5",
                                    destination = "",
                                    name = "Scheveningen",
                                    origin = "",
                                    plannedTrack = "1",
                                ),
                            product =
                                Product(
                                    carrierCode = "",
                                    category = "",
                                    displayName = "",
                                    operatorCode = "",
                                    longCategoryName = "",
                                    number = "",
                                    operatorName = null,
                                    productCode = "",
                                    shortCategoryName = "",
                                    type = ProductType.TRAIN,
                                ),
                            reachable = true,
                            cancelled = false,
                        ),
                    ),
                plannedDurationInMinutes = 50,
                transfers = 4,
                status = TripStatus.PROBLEM,
                actualDurationInMinutes = 50,
            ),
    )
}

/*
 * Lays out a trip's legs as a vertical column of rows in Compose. The public entry point takes one
 * of two paths. In tool previews it renders straight away with dummy interactions. Otherwise it
 * resolves a view model and several activity-bound navigation managers through Koin, and sends
 * each navigation event the view model emits to the matching manager or to the activity. Both
 * paths end in TripRows. It turns the trip into typed rows, measures one shared start-column width
 * from every time and duration text, and hands each row to its own composable with click callbacks
 * wired to the interactions.
 */
package nl.ns.component.planner.trip.rows

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import android.content.Intent
import android.net.Uri
import nl.ns.component.navigation.DeeplinkNavigationManager
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.destinations.TrainDetailsDestination
import nl.ns.component.navigation.destinations.TripDetailsDestination
import nl.ns.component.navigation.destinations.WelneTiaDestination
import nl.ns.framework.feedback.QualtricsIntercept
import nl.ns.component.navigation.manager.WelneTiaNavigationManager
import nl.ns.component.navigation.manager.TrainDetailsNavigationManager
import nl.ns.component.navigation.manager.TripDetailsNavigationManager
import nl.ns.component.planner.analytics.ModalityCardClickEventType
import nl.ns.component.planner.trip.TripLegsInteractions
import nl.ns.component.planner.trip.dummyTripLegsInteractions
import nl.ns.component.planner.trip.models.TripRow
import nl.ns.component.planner.trip.models.toTripRows
import nl.ns.component.planner.trip.models.TripRowType
import nl.ns.component.planner.trip.rows.arrival.legacy.TripRowArrival
import nl.ns.component.planner.trip.rows.departure.legacy.TripRowDeparture
import nl.ns.component.planner.trip.rows.genericmessage.legacy.TripRowGenericMessage
import nl.ns.component.planner.trip.rows.legmoreinfo.legacy.TripRowLegMoreInfo
import nl.ns.component.planner.trip.rows.message.legacy.TripRowLegMessage
import nl.ns.component.planner.trip.rows.product.legacy.LegacyTripRowProductInfo
import nl.ns.component.planner.trip.rows.product.legacy.LegacyTripRowSharedModality
import nl.ns.component.planner.trip.rows.product.legacy.TripRowSharedModalityInteractions
import nl.ns.component.planner.trip.rows.start.TripLegStartFormatter
import nl.ns.component.planner.trip.rows.transfer.legacy.TransferStepRow
import nl.ns.framework.feedback.QualtricsFeedbackManager
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.core.travelplanner.domain.model.Message
import nl.ns.core.travelplanner.domain.model.ProductType
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.core.travelplanner.domain.model.TripNodeType
import nl.ns.core.travelplanner.domain.model.isAccessible
import nl.ns.lib.tripdetails.domain.model.TravelType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import org.koin.androidx.compose.KoinAndroidContext
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Each preview wraps a preview builder in NesTheme so theme tokens such as NesTokens and
 * NesTheme.dimens resolve while the rows are drawn.
 */
@PreviewDayNight
@Composable
fun TripFromAmsterdamToRotterdamWithTransferWaitingAtTransfer() {
    NesTheme {
        previewAmsterdamRotterdamTripWithTransferWaitingAtTransfer()
    }
}

@Preview
@Composable
fun BusInsteadOfTrainShowMore() {
    NesTheme {
        previewBusInsteadOfTrainShowMore()
    }
}

@Preview(showBackground = true)
@Composable
fun PostStepsWithWalkingLegPreview() {
    NesTheme {
        previewPostStepsWithWalkingLeg()
    }
}

/**
 * Uses composed because NesTokens.colors can only be read inside composition, and the composed
 * lambda runs there for each element it is applied to.
 */
internal fun Modifier.tripLegsPreview() = composed {
    background(NesTokens.colors.contentBackgroundDefault)
}

@Preview(showBackground = true)
@Composable
fun SingleModalityTrip() {
    NesTheme {
        previewSingleModalityTrip()
    }
}

@Preview(showBackground = true)
@Composable
fun SingleModalityTripProgress() {
    NesTheme {
        previewSingleModalityTripProgress()
    }
}

@Preview(showBackground = true)
@Composable
fun TripFromAmsterdamToRotterdamWithTransferAlmostThere() {
    NesTheme {
        previewAmsterdamRotterdamTripWithTransferAlmostThere()
    }
}

@PreviewDayNight
@Composable
fun TripFromAmsterdamToRotterdam() {
    NesTheme {
        previewAmsterdamRotterdamTrip()
    }
}

@PreviewDayNight
@Composable
fun TripFromAmsterdamToRotterdamCancelled() {
    NesTheme {
        previewAmsterdamRotterdamTripCancelled()
    }
}

@Preview(showBackground = true)
@Composable
fun TripFromAmsterdamToRotterdamShortened() {
    NesTheme {
        previewAmsterdamRotterdamTripShortened()
    }
}

@PreviewDayNight
@Composable
fun TripFromAmsterdamToRotterdamShowMore() {
    NesTheme {
        previewAmsterdamRotterdamTripShowMore()
    }
}

@Preview
@Composable
fun DoorToDoorTripPreview() {
    NesTheme {
        previewDoorToDoorTrip()
    }
}

@Preview(showBackground = true)
@Composable
fun AccessibleTrip() {
    NesTheme {
        previewAccessibleTrip()
    }
}

@Preview
@Composable
fun AccessibleTripWithTransfer() {
    NesTheme {
        previewAccessibleTripWithTransfer()
    }
}

@PreviewDayNight
@Composable
fun TripFromAmsterdamToRotterdamWithTransferAlmostThereWithDelay() {
    NesTheme {
        previewAmsterdamRotterdamTripWithTransferAlmostThereWithDelay()
    }
}

@Preview(showBackground = true)
@Composable
fun TripFromAmsterdamToRotterdamWithDisruption() {
    NesTheme {
        previewAmsterdamRotterdamTripWithDisruption()
    }
}

@Preview(showBackground = true)
@Composable
fun TripFromAmsterdamToRotterdamWithGenericMessage() {
    NesTheme {
        previewAmsterdamRotterdamTripWithGenericMessage()
    }
}

@Preview
@Composable
fun BusTripWithCrowdednessShowMore() {
    NesTheme {
        previewBusTripWithCrowdednessShowMore()
    }
}

@Preview(showBackground = true)
@Composable
fun TripFromGoudaToNSOfficeTransfer() {
    NesTheme {
        previewGoudaToNSOfficeTransfer()
    }
}

@Preview(showBackground = true)
@Composable
fun TripFromNSOfficeToGoudaTransfer() {
    NesTheme {
        previewNSOfficeToGoudaTransfer()
    }
}

@Preview
@Composable
fun BusInsteadOfTrain() {
    NesTheme {
        previewBusInsteadOfTrain()
    }
}

@Preview
@Composable
fun TripWithTransferAndTravelAssistance() {
    NesTheme {
        previewTransferAndTravelAssistance()
    }
}

@Preview(showBackground = true)
@Composable
fun TripWithTravelAssistance() {
    NesTheme {
        previewTravelAssistance()
    }
}

/**
 * Chooses how interactions are supplied. When LocalInspectionMode is true, as in tool previews, no
 * Koin context or hosting activity is needed, so dummyTripLegsInteractions is passed and no
 * navigation is wired up. On a real screen the Koin-backed content is used.
 */
@Composable
fun LegacyTripLegs(
    trip: Trip,
    showAllStops: Boolean,
    isCompact: Boolean,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
) {
    if (LocalInspectionMode.current) {
        TripRows(
            trip = trip,
            showAllStops = showAllStops,
            hasPublicTransitLegs = trip.hasPublicTransitLegs,
            isCompact = isCompact,
            modifier = modifier,
            contentPadding = contentPadding,
            interactions = dummyTripLegsInteractions,
        )
    } else {
        // Makes the Koin context available to koinViewModel and koinInject calls inside
        // LegacyTripLegsContent.
        KoinAndroidContext {
            LegacyTripLegsContent(trip, showAllStops, isCompact, modifier, contentPadding)
        }
    }
}


@Composable
private fun LegacyTripLegsContent(
    trip: Trip,
    showAllStops: Boolean,
    isCompact: Boolean,
    modifier: Modifier,
    contentPadding: PaddingValues
) {
    // Keys the view model on trip.ctxRecon.value. Two trip lists with different ctxRecon values in
    // the same owner get separate view models, while recompositions for the same trip reuse one
    // instance.
    val interactions = koinViewModel<TripLegsViewModel>(key = trip.ctxRecon.value)
    // The cast requires the composable to be hosted in a FragmentActivity. Any other host, or no
    // activity at all, fails at this line.
    val activity = (LocalActivity.current as FragmentActivity)
    // Each manager below is injected with the activity as its parameter, so navigation and
    // feedback act on the screen that hosts this list.
    val navigationManager = koinInject<NavigationManager> {
        parametersOf(activity)
    }
    val welneTiaNavigationManager = koinInject<WelneTiaNavigationManager> {
        parametersOf(activity)
    }
    val trainDetailsNavigationManager = koinInject<TrainDetailsNavigationManager> {
        parametersOf(activity)
    }
    val tripDetailsNavigationManager = koinInject<TripDetailsNavigationManager> {
        parametersOf(activity)
    }
    val feedbackManager = koinInject<QualtricsFeedbackManager> {
        parametersOf(activity)
    }

    val deeplinkNavigationManager = koinInject<DeeplinkNavigationManager> {
        parametersOf(activity)
    }

    // Forwards the view model's navigation events to the matching navigation managers
    LaunchedEffect(interactions) {
        // Collection runs for as long as the effect is active and restarts only when the
        // interactions instance changes. Train details, WelneTia and trip details destinations go
        // to their own managers. Any other destination falls through to the general
        // NavigationManager.
        interactions.navigationDestination.collect { navigation: TripLegsViewModel.Navigation ->
            when (navigation) {
                is TripLegsViewModel.Navigation.NavigationManagerDestination -> when (val destination = navigation.destination) {
                    is TrainDetailsDestination -> trainDetailsNavigationManager.navigateTo(destination)
                    is WelneTiaDestination -> welneTiaNavigationManager.navigateTo(destination)
                    is TripDetailsDestination -> tripDetailsNavigationManager.navigateTo(destination)
                    else -> navigationManager.navigateTo(destination)
                }

                is TripLegsViewModel.Navigation.DeepLink -> deeplinkNavigationManager.handleUrl(
                    url = navigation.link,
                    isExternal = false,
                    createStack = true,
                )

                is TripLegsViewModel.Navigation.ExternalWebView -> activity.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(navigation.link))
                )

                is TripLegsViewModel.Navigation.QualtricsSurvey -> feedbackManager.triggerIntercept(
                    interceptId = navigation.surveyId,
                    embeddedProperties = navigation.properties.toTypedArray(),
                )

                // This event has no payload, so the intercept is triggered with a fixed intercept
                // id and an empty array of embedded properties.
                TripLegsViewModel.Navigation.SharedModalityAvailabilityPredictionSurvey ->
                    feedbackManager.triggerIntercept(QualtricsIntercept.OV_FIETS_AVAILABILITY_FORECAST.id, emptyArray())
            }
        }
    }
    // Gets the same row rendering as the preview path, now driven by the view model as the
    // interactions.
    TripRows(
        trip = trip,
        showAllStops = showAllStops,
        hasPublicTransitLegs = trip.hasPublicTransitLegs,
        isCompact = isCompact,
        modifier = modifier,
        contentPadding = contentPadding,
        interactions = interactions,
    )
}

/**
 * Shared by the preview path and the real path. Only the interactions differ, so row layout and
 * click routing are identical in both.
 */
@Composable
private fun TripRows(
    trip: Trip,
    showAllStops: Boolean,
    hasPublicTransitLegs: Boolean,
    isCompact: Boolean,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    interactions: TripLegsInteractions,
) {
    // Rows are rebuilt from the trip on every recomposition of this function; the result is not
    // remembered.
    val tripRows: List<TripRow> = trip.toTripRows(isCompact)
    val startWidth: Dp = calculateStartContentWidth(tripRows)
    // Vertical padding is added only where the column starts or ends with a transfer step row. For
    // example, rows of [TransferStep, Departure, ..., Arrival] get top padding of
    // tripRowPaddingVertical and bottom padding of 0.dp.
    val topPadding = if (tripRows.firstOrNull()?.type is TripRowType.TransferStep) {
        tripRowPaddingVertical
    } else {
        0.dp
    }
    val bottomPadding = if (tripRows.lastOrNull()?.type is TripRowType.TransferStep) {
        tripRowPaddingVertical
    } else {
        0.dp
    }
    // A trip counts as detailed when any one of the three holds: all stops are shown, the layout
    // is compact, or the trip is accessible. Only detailed trips can show an exit side on arrival
    // rows.
    val isDetailedTrip = showAllStops || isCompact
            || trip.isAccessible
    // The vertical padding is applied first, then contentPadding, then the caller's modifier.
    // Anything the caller adds, such as a background, therefore sits inside both paddings.
    Column(
        modifier = Modifier
            .padding(top = topPadding, bottom = bottomPadding)
            .padding(contentPadding)
            .then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Rows are emitted in list order without keys, so composition state follows each row's
        // position in the list.
        tripRows.forEach { row: TripRow ->
            val isStation =
                isDetailedTrip && row.leg.destination.type == TripNodeType.STATION
            // The match for each row type must cover every TripRowType case. Both Departure
            // variants share one composable, as do both Arrival variants. Click lambdas are
            // remembered on row and interactions so their identity stays stable across
            // recompositions.
            when (row.type) {
                is TripRowType.Departure, TripRowType.SingleNode.Departure -> TripRowDeparture(
                    tripRow = row,
                    showTime = hasPublicTransitLegs,
                    contentEndSpacing = startWidth,
                    onClick = remember(row, interactions) {
                        {
                            onDepartureClicked(row, interactions)
                        }
                    }
                )

                is TripRowType.ProductInfo -> {
                    // Directions are expanded for public transit legs, and for other legs only
                    // when Google Maps directions are available for them.
                    val showDirections =
                        row.leg.isPublicTransit || row.leg.hasGoogleMapsDirections
                    LegacyTripRowProductInfo(
                        tripRow = row,
                        expanded = showDirections,
                        padding = startWidth,
                        onClick = remember(interactions, row) {
                            {
                                onProductInfoClicked(
                                    interactions,
                                    row
                                )
                            }
                        }
                    )
                }

                // The exit side is shown only when the trip is detailed and the leg's destination
                // node is of type STATION.
                TripRowType.SingleNode.Arrival, is TripRowType.Arrival -> TripRowArrival(
                    tripRow = row,
                    showExitSide = isStation,
                    showTime = hasPublicTransitLegs,
                    contentEndSpacing = startWidth,
                    onClick = remember(interactions, row) {
                        {
                            onArrivalClicked(
                                interactions,
                                row
                            )
                        }
                    }
                )

                is TripRowType.TransferStep -> {
                    // Transfer steps take no start-width spacing and have no click handler.
                    TransferStepRow(
                        tripRow = row,
                    )
                }

                is TripRowType.GenericMessage -> TripRowGenericMessage(
                    message = row.type.message,
                    properties = row.type.style,
                    tripRow = row,
                    endPadding = startWidth,
                )

                is TripRowType.LegMessage -> TripRowLegMessage(
                    message = row.type.message,
                    tripRow = row,
                    measurePadding = startWidth,
                    onMessageClick = remember(interactions) { { onMessageClicked(interactions, it) } },
                )

                is TripRowType.LegMoreInfo -> TripRowLegMoreInfo(tripRow = row, timelineStartPadding = startWidth)
                is TripRowType.SharedModality -> {
                    // A new adapter object is created on each composition. It forwards both
                    // callbacks to the shared interactions and passes along this row's leg where
                    // one is needed.
                    LegacyTripRowSharedModality(
                        tripRow = row,
                        interactions = object : TripRowSharedModalityInteractions {
                            // Not tied to this row; it forwards without arguments.
                            override fun onSharedModalityAvailabilitySurveyClick() {
                                interactions.onSharedModalityAvailabilitySurveyClick()
                            }

                            // Passes row.leg, captured from the current iteration of the loop.
                            override fun onSharedModalityClicked() {
                                interactions.onSharedModalityClicked(row.leg)
                            }
                        }
                    )
                }
            }
        }
    }
}

/**
 * Records a modality-card analytics event before the departure click, but only for product types
 * that map to a TravelType. For example, a BUS leg sends STATION_OR_STOP with TravelType.BUS and
 * then calls onLegDepartureClicked. A leg with no product, or an unmapped type, skips the
 * analytics and still calls onLegDepartureClicked.
 */
private fun onDepartureClicked(
    row: TripRow,
    interactions: TripLegsInteractions,
) {
    val travelType = when (row.leg.product?.type) {
        // Trains map to TRAIN_FAST.
        ProductType.TRAIN -> TravelType.TRAIN_FAST
        ProductType.BUS -> TravelType.BUS
        ProductType.TRAM -> TravelType.TRAM
        ProductType.METRO -> TravelType.METRO
        ProductType.FERRY -> TravelType.FERRY
        else -> null
    }

    // The event is sent with redesign set to false.
    travelType?.let {
        interactions.onModalityCardClickAnalyticsEvent(
            type = ModalityCardClickEventType.STATION_OR_STOP,
            travelType = travelType,
            redesign = false,
        )
    }
    interactions.onLegDepartureClicked(row.leg)
}

/**
 * Forwards the row's leg, so the interactions receive the leg rather than the row.
 */
private fun onProductInfoClicked(
    interactions: TripLegsInteractions,
    row: TripRow,
) {
    interactions.onProductInfoClicked(row.leg)
}

/**
 * Like onProductInfoClicked, this passes only row.leg to the interactions.
 */
private fun onArrivalClicked(
    interactions: TripLegsInteractions,
    row: TripRow,
) {
    interactions.onLegArrivalClicked(row.leg)
}

/**
 * Receives the Message from the message row's own callback rather than from the row.
 */
private fun onMessageClicked(
    interactions: TripLegsInteractions,
    message: Message,
) {
    interactions.onMessageClicked(message)
}

// Width of the widest time or duration text in the start column, plus spacing
@Composable
private fun calculateStartContentWidth(rows: List<TripRow>): Dp {
    // The text measurer is remembered, so one instance serves every row and every recomposition.
    val textMeasurer = rememberTextMeasurer()
    // Collects four texts for each row, each paired with its style: the formatted planned time of
    // the leg's destination, the planned time of its origin, the leg duration label, and one pre-
    // or post-step duration. A missing value becomes an empty string, which is measured as 0.dp
    // later.
    val texts = buildList {
        rows.forEach { row: TripRow ->
            val departurePlannedTime = row.leg.destination.plannedDateTime.let {
                TripLegStartFormatter.formatPlannedDateTime(
                    it,
                )
            }.orEmpty()
            val arrivalPlannedTime = row.leg.origin.plannedDateTime.let {
                TripLegStartFormatter.formatPlannedDateTime(
                    it,
                )
            }.orEmpty()
            val legDuration = row.leg.duration?.label.orEmpty()
            // Picks the step duration with the most characters, without measuring it. For example,
            // with "5 min" and "12 min" it keeps "12 min". When no step has a duration, the text
            // is empty.
            val maxTransferStepDuration = (row.leg.preSteps + row.leg.postSteps).mapNotNull {
                it.duration?.value
            }.maxByOrNull(String::length).orEmpty()
            addAll(
                listOf(
                    departurePlannedTime to TripLegStartFormatter.getTimeTextStyle(isBold = true),
                    arrivalPlannedTime to TripLegStartFormatter.getTimeTextStyle(isBold = true),
                    legDuration to TripLegStartFormatter.getDurationTextStyle(),
                    maxTransferStepDuration to TripLegStartFormatter.getDurationTextStyle(),
                )
            )
        }
    }.iterator()

    // Every row adds four pairs. An empty row list therefore yields no pairs, and this throws
    // NoSuchElementException, so callers must pass at least one row.
    if (!texts.hasNext()) throw NoSuchElementException()
    val first = texts.next()
    val text = first.first
    // Blank text counts as 0.dp. Other text is measured in pixels with its own style, converted to
    // dp through the current density, and then spacing_4 is added. For example, 120 px at a
    // density of 2 gives 60.dp plus spacing_4.
    val width = if (text.isNotBlank()) {
        with(LocalDensity.current) {
            textMeasurer.measure(
                text,
                first.second,
            ).size.width.toDp()
        } + NesTheme.dimens.spacing_4
    } else {
        0.dp
    }

    // The first pair seeds the running maximum so that the loop below only compares.
    var maxWidth = width

    // Each remaining pair is measured the same way, and the running maximum grows only when a
    // strictly wider text appears.
    while (texts.hasNext()) {
        val element = texts.next()
        val tempText = element.first
        val tempWidth = if (tempText.isNotBlank()) {
            with(LocalDensity.current) {
                textMeasurer.measure(
                    tempText,
                    element.second,
                ).size.width.toDp()
            } + NesTheme.dimens.spacing_4
        } else {
            0.dp
        }
        if (maxWidth < tempWidth) {
            maxWidth = tempWidth
        }
    }
    // If every text is blank, the result is 0.dp.
    return maxWidth
}

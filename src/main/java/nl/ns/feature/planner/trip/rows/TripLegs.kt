/*
 * Renders a trip's legs as a vertical list of rows inside a details card, with the clicks on those
 * rows sent to a TripLegsInteractions handler. TripLegs chooses that handler. In inspection mode
 * it uses a handler that does nothing. Otherwise it uses a Koin view model, and it collects that
 * view model's navigationDestination flow and forwards each destination to a NavigationManager.
 * tripLegsContent turns the trip into TripRow entries and picks a row composable for each entry by
 * its TripRowType. Transfer rows also need the row after them, which renderTransferRow looks up in
 * the same list.
 */
package nl.ns.feature.planner.trip.rows

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.tooling.preview.Preview
import androidx.fragment.app.FragmentActivity
import nl.ns.component.navigation.NavigationManager
import nl.ns.core.travelplanner.domain.model.Leg
import nl.ns.core.travelplanner.domain.model.Message
import nl.ns.core.travelplanner.domain.model.TrainTypeNotice
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.core.travelplanner.domain.model.TripOriginDestinationType
import nl.ns.core.travelplanner.domain.model.TripStatus
import nl.ns.core.travelplanner.domain.model.isAccessible
import nl.ns.feature.planner.trip.TripDetailsCard
import nl.ns.feature.planner.trip.models.TripRow
import nl.ns.feature.planner.trip.models.TripRowType
import nl.ns.feature.planner.trip.models.toTripRows
import nl.ns.feature.planner.trip.rows.arrival.TripRowArrival
import nl.ns.feature.planner.trip.rows.departure.TripRowDeparture
import nl.ns.feature.planner.trip.rows.genericmessage.TripRowGenericMessage
import nl.ns.feature.planner.trip.rows.legmessage.TripRowLegMessage
import nl.ns.feature.planner.trip.rows.legmoreinfo.TripRowLegMoreInfo
import nl.ns.feature.planner.trip.rows.product.TripRowProductInfo
import nl.ns.feature.planner.trip.rows.sharedmodality.TripRowSharedModality
import nl.ns.feature.planner.trip.rows.transfer.TripRowTransfer
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.theme.NesTheme
import org.koin.androidx.compose.KoinAndroidContext
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * Handler with empty bodies, passed only when composing in inspection mode, so clicks in previews
 * do nothing and no view model or navigation manager is resolved.
 */
private val dummyInteractions = object : TripLegsInteractions {
    override fun onLegArrivalClicked(arrivingLeg: Leg) {}
    override fun onLegDepartureClicked(departingLeg: Leg) {}
    override fun onLegTransferClicked(arrivingLeg: Leg, departingLeg: Leg) {}
    override fun onMessageClicked(message: Message) {}
    override fun onProductInfoClicked(leg: Leg) {}
    override fun onSharedModalityClicked(leg: Leg) {}
}

/**
 * showAccessibility is used twice: it adds accessibility messages to the rows and it helps decide
 * whether track rows show. showTravelAssistance only affects the track decision.
 */
@Composable
fun TripLegs(
    trip: Trip,
    showTravelAssistance: Boolean,
    showAccessibility: Boolean,
    modifier: Modifier = Modifier,
) {
    // True in tooling previews, so this branch skips the Koin lookups and the activity cast below.
    if (LocalInspectionMode.current) {
        tripLegsContent(
            trip = trip,
            showTravelAssistance = showTravelAssistance,
            hasPublicTransitLegs = trip.hasPublicTransitLegs,
            showAccessibility = showAccessibility,
            modifier = modifier,
            interactions = dummyInteractions,
        )
    } else {
        KoinAndroidContext {
            // Keyed by the trip's ctxRecon value, so each distinct value gets its own view model
            // in the store, and two TripLegs for the same value share one instance.
            val viewModel: TripLegsViewModel = koinViewModel(
                key = trip.ctxRecon.value,
            )

            // Precondition: the composition's context must be a FragmentActivity itself, because
            // any other context type makes this cast throw a ClassCastException.
            val activity = LocalContext.current as FragmentActivity
            // The navigation manager is resolved with the current activity as its injection
            // parameter.
            val navigationManager = koinInject<NavigationManager> { parametersOf(activity) }

            // Keyed by the view model and navigation manager so the collector restarts when either
            // changes; it is cancelled when the block leaves composition.
            LaunchedEffect(viewModel, navigationManager) {
                // collect suspends for as long as the effect runs and hands each emitted
                // destination to navigateTo in emission order.
                viewModel.navigationDestination.collect {
                    navigationManager.navigateTo(it)
                }
            }

            // The view model is passed as the interactions, so every row click below ends up in
            // TripLegsViewModel.
            tripLegsContent(
                trip = trip,
                showTravelAssistance = showTravelAssistance,
                hasPublicTransitLegs = trip.hasPublicTransitLegs,
                showAccessibility = showAccessibility,
                modifier = modifier,
                interactions = viewModel,
            )
        }
    }
}

/**
 * hasPublicTransitLegs arrives as its own argument, although both callers derive it from trip.
 */
@Composable
private fun tripLegsContent(
    trip: Trip,
    showTravelAssistance: Boolean,
    hasPublicTransitLegs: Boolean,
    showAccessibility: Boolean,
    modifier: Modifier = Modifier,
    interactions: TripLegsInteractions,
) {
    TripDetailsCard(modifier) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Track rows can show when any one of the three holds. For example, with both flags
            // false but trip.isAccessible true, the value is still true.
            val showLegAccessibilityRows = showAccessibility || showTravelAssistance || trip.isAccessible

            // The row list is rebuilt each time this block recomposes. showAccessibility only
            // decides here whether accessibility message rows are added.
            val tripRows = trip.toTripRows(addAccessibilityMessages = showAccessibility)

            // Rows are emitted in list order, so the order that toTripRows returns is the order
            // shown on screen.
            tripRows.forEach { tripRow ->
                when (val tripRowStyleType = tripRow.type) {
                    is TripRowType.Departure -> {
                        // Only public transit legs make the departure action clickable. The click
                        // passes this row's leg.
                        TripRowDeparture(
                            tripRow = tripRow,
                            transitTrip = hasPublicTransitLegs,
                            onActionClicked = { interactions.onLegDepartureClicked(tripRow.leg) },
                            isEnabled = tripRow.leg.isPublicTransit,
                        )
                    }
                    is TripRowType.ProductInfo -> {
                        // Unlike departure and arrival, product info is also clickable for legs
                        // that are not public transit but have Google Maps directions.
                        TripRowProductInfo(
                            tripRow = tripRow,
                            onClick = { interactions.onProductInfoClicked(tripRow.leg) },
                            isEnabled = tripRow.leg.isPublicTransit || tripRow.leg.hasGoogleMapsDirections,
                        )
                    }
                    is TripRowType.Arrival -> {
                        // The track shows only when track rows are wanted and this leg ends at a
                        // station. Any other destination type hides it even for accessible trips.
                        TripRowArrival(
                            tripRow = tripRow,
                            showTrack = showLegAccessibilityRows &&
                                tripRow.leg.destination.type == TripOriginDestinationType.STATION,
                            transitTrip = hasPublicTransitLegs,
                            onActionClicked = { interactions.onLegArrivalClicked(tripRow.leg) },
                            isEnabled = tripRow.leg.isPublicTransit,
                        )
                    }
                    is TripRowType.Transfer -> if (tripRowStyleType.isVisible) {
                        // Reached only when the transfer type's isVisible is true, so hidden
                        // transfers emit nothing. The fourth argument becomes the transfer row's
                        // showTrack and depends on the current leg's destination type.
                        renderTransferRow(
                            tripRows,
                            tripRow,
                            hasPublicTransitLegs,
                            showLegAccessibilityRows && tripRow.leg.destination.type == TripOriginDestinationType.STATION,
                            interactions,
                        )
                    }

                    is TripRowType.GenericMessage -> {
                        // The message text and style come from the row type, not from the row
                        // itself.
                        TripRowGenericMessage(
                            message = tripRowStyleType.message,
                            style = tripRowStyleType.style,
                            tripRow = tripRow,
                        )
                    }

                    is TripRowType.LegMoreInfo -> {
                        TripRowLegMoreInfo(tripRow)
                    }

                    is TripRowType.LegMessage -> {
                        // The click callback receives a message from the row composable and
                        // forwards it unchanged.
                        TripRowLegMessage(
                            message = tripRowStyleType.message,
                            tripRow = tripRow,
                            onActionClicked = { interactions.onMessageClicked(it) },
                        )
                    }

                    is TripRowType.SharedModality -> {
                        TripRowSharedModality(
                            tripRow = tripRow,
                            onClick = { interactions.onSharedModalityClicked(tripRow.leg) },
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws one transfer row from the given row and the row that follows it in the same list.
 */
@Composable
private fun renderTransferRow(
    tripRows: List<TripRow>,
    tripRow: TripRow,
    hasPublicTransitLegs: Boolean,
    isEnabled: Boolean,
    interactions: TripLegsInteractions,
) {
    // indexOf returns the first equal row, so a duplicate row resolves to the first occurrence. If
    // the transfer is the last row, getOrNull gets null and nothing is drawn. For example, with
    // five rows and a transfer at index 4, index 5 is out of range.
    tripRows.getOrNull(tripRows.indexOf(tripRow) + 1)?.let { nextTripRow ->
        val leg = tripRow.leg
        // Precondition: a transfer row that has a following row must carry a nextLeg, otherwise
        // checkNotNull throws IllegalStateException during composition.
        val nextLeg = checkNotNull(tripRow.nextLeg)
        // Clickable when either side of the transfer is public transit. The click passes both the
        // arriving and the departing leg.
        TripRowTransfer(
            tripRow = tripRow,
            nextTripRow = nextTripRow,
            showTrack = isEnabled,
            transitTrip = hasPublicTransitLegs,
            isEnabled = leg.isPublicTransit || nextLeg.isPublicTransit,
            onActionClicked = { interactions.onLegTransferClicked(leg, nextLeg) },
        )
    }
}

/**
 * Day and night preview with both flags given positionally, showTravelAssistance first and
 * showAccessibility second, both false.
 */
@PreviewDayNight
@Composable
fun TripFromAmsterdamToRotterdam() {
    NesTheme {
        TripLegs(
            trip = mockTripFromAmsterdamCentraalToRotterdamCentraal,
            false,
            false,
        )
    }
}

@PreviewDayNight
@Composable
fun TripFromAmsterdamToRotterdamShowMore() {
    // Same trip with accessibility messages added, which also turns on track rows.
    NesTheme {
        TripLegs(
            trip = mockTripFromAmsterdamCentraalToRotterdamCentraal,
            showTravelAssistance = false,
            showAccessibility = true,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun AccessibleTrip() {
    // Both flags are false, so any track rows here come only from the trip being accessible.
    NesTheme {
        TripLegs(
            trip = mockAccessibleTripFromAmsterdamCentraalToRotterdamCentraal(),
            showTravelAssistance = false,
            showAccessibility = false,
        )
    }
}

@PreviewDayNight
@Composable
fun TripFromAmsterdamToRotterdamCancelled() {
    // Cancelled trip with accessibility on, which shows how cancelled legs render their rows.
    NesTheme {
        TripLegs(
            trip = mockCanceledTripFromAmsterdamCentraalToRotterdamCentraal,
            showTravelAssistance = false,
            showAccessibility = true,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun TripFromAmsterdamToRotterdamShortened() {
    NesTheme {
        TripLegs(
            trip = mockShortenedTripFromBrabantTerheijdenToVlnTehuizenWithMessage,
            showTravelAssistance = false,
            showAccessibility = false,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun TripWithTravelAssistance() {
    // Travel assistance alone still turns on track rows for station arrivals and transfers.
    NesTheme {
        TripLegs(
            trip = mockTripFromAmsterdamCentraalToRotterdamCentraal,
            showTravelAssistance = true,
            showAccessibility = false,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun TripFromAmsterdamToRotterdamWithTransferAlmostThere() {
    NesTheme {
        // takeLast(2) keeps only the final two legs, giving a trip that starts at the last
        // transfer before arrival.
        TripLegs(
            trip = mockTripFromAmsterdamCentraalToRotterdamCentraal.copy(
                legs = mockTripFromAmsterdamCentraalToRotterdamCentraal.legs.takeLast(2),
            ),
            showTravelAssistance = false,
            showAccessibility = true,
        )
    }
}

@PreviewDayNight
@Composable
fun TripFromAmsterdamToRotterdamWithTransferAlmostThereWithDelay() {
    NesTheme {
        TripLegs(
            trip = mockTripFromAmsterdamCentraalToRotterdamCentraal.copy(
                legs = mockTripFromAmsterdamCentraalToRotterdamCentraal.legs.takeLast(2).map { leg ->
                    val updatedProduct = leg.product.copy(
                        train = leg.product.train?.copy(notices = setOf(TrainTypeNotice(codes = listOf("f"), message = "Actually, ik neem toch de trein (Kolom 3)"))),
                    )
                    // Only products that have a train get the notice. A null train stays null
                    // through the safe-call copy, so other legs are unchanged.
                    leg.copy(product = updatedProduct)
                },
            ),
            showTravelAssistance = false,
            showAccessibility = true,
        )
    }
}

@PreviewDayNight
@Composable
fun TripFromAmsterdamToRotterdamWithTransferWaitingAtTransfer() {
    NesTheme {
        // Keeping only the last leg leaves a trip with no transfer between legs.
        TripLegs(
            trip = mockTripFromAmsterdamCentraalToRotterdamCentraal.copy(
                legs = mockTripFromAmsterdamCentraalToRotterdamCentraal.legs.takeLast(1),
            ),
            showTravelAssistance = false,
            showAccessibility = false,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun TripFromAmsterdamToRotterdamWithGenericMessage() {
    NesTheme {
        // Keeps one leg and appends mockMessages to the trip messages, so generic message rows
        // appear.
        TripLegs(
            trip = mockTripFromAmsterdamCentraalToRotterdamCentraal.copy(
                legs = mockTripFromAmsterdamCentraalToRotterdamCentraal.legs.takeLast(1),
                messages = mockTripFromAmsterdamCentraalToRotterdamCentraal.messages + mockMessages,
            ),
            showTravelAssistance = false,
            showAccessibility = true,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun TripFromAmsterdamToRotterdamWithDisruption() {
    NesTheme {
        TripLegs(
            trip = mockTripFromAmsterdamCentraalToRotterdamCentraal,
            showTravelAssistance = false,
            showAccessibility = true,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun SingleModalityTripProgress() {
    NesTheme {
        // The same single-modality trip as the next preview, but marked IN_PROGRESS to show the
        // in-progress rendering.
        TripLegs(
            trip = mockSingleModalityTrip.copy(status = TripStatus.IN_PROGRESS),
            showTravelAssistance = false,
            showAccessibility = false,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun SingleModalityTrip() {
    NesTheme {
        TripLegs(
            trip = mockSingleModalityTrip,
            showTravelAssistance = false,
            showAccessibility = false,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun TripFromNSOfficeToGoudaTransfer() {
    NesTheme {
        // Transfer between a non-station location and Gouda, where arrival track rows stay hidden
        // because the destination is not a station.
        TripLegs(
            trip = mockTripFromZSVwrHdNSDIenstGebouwToGouda,
            showTravelAssistance = false,
            showAccessibility = false,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun TripFromGoudaToNSOfficeTransfer() {
    NesTheme {
        TripLegs(
            trip = mockTripFromGoudaToZSVwrHdNSDIenstGebouw,
            showTravelAssistance = false,
            showAccessibility = false,
        )
    }
}

@Preview
@Composable
fun BusInsteadOfTrain() {
    NesTheme {
        // Trip in which a bus replaces a train. It is shown with accessibility off here and on in
        // the next preview.
        TripLegs(
            trip = mockTripFromHhztaFstnSchipholtoLeerDam,
            showTravelAssistance = false,
            showAccessibility = false,
        )
    }
}

@Preview
@Composable
fun BusInsteadOfTrainShowMore() {
    NesTheme {
        TripLegs(
            trip = mockTripFromHhztaFstnSchipholtoLeerDam,
            showTravelAssistance = false,
            showAccessibility = true,
        )
    }
}

@Preview
@Composable
fun BusTripWithCrowdednessShowMore() {
    NesTheme {
        // Bus trip with accessibility messages on.
        TripLegs(
            trip = mockTripFromMoermondBasissctoMiddelbrg,
            showTravelAssistance = false,
            showAccessibility = true,
        )
    }
}

@Preview()
@Composable
fun TripWithTransferAndTravelAssistance() {
    NesTheme {
        // Both flags are on for a trip with a transfer, so the transfer row gets a track when the
        // arriving leg ends at a station.
        TripLegs(
            trip = mockAccessibleTripFromAmsterdamCentraalToNlemPortWithTransfer,
            showTravelAssistance = true,
            showAccessibility = true,
        )
    }
}

@Preview
@Composable
fun AccessibleTripWithTransfer() {
    NesTheme {
        // Same trip with both flags off, so any track rows depend on the trip being accessible.
        TripLegs(
            trip = mockAccessibleTripFromAmsterdamCentraalToNlemPortWithTransfer,
            showTravelAssistance = false,
            showAccessibility = false,
        )
    }
}

/*
 * Preview composables for LegacyTripLegs, one per trip situation. Each one passes a test trip, or
 * a copy of one, through a single private helper. The helper fixes the non-compact layout and the
 * preview modifier, so the previews differ only in the trip and in whether all stops are expanded.
 * Copies change only the fields that make the situation.
 */
package nl.ns.component.planner.trip.rows

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.ns.core.travelplanner.domain.model.MessageType
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TEST_LEG_BUS_INSTEAD_OF_TRAIN
import nl.ns.core.travelplanner.domain.model.TEST_LEG_WITH_TRAVEL_ASSISTANCE
import nl.ns.core.travelplanner.domain.model.TEST_MESSAGE
import nl.ns.core.travelplanner.domain.model.TEST_NOTE_GENERIC
import nl.ns.core.travelplanner.domain.model.TEST_TRIP
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_ACCESSIBLE
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_CANCELED
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_DELAYED
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_MULTI_MODAL
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_PRODUCT_BUS
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_WITH_SHORTER_STOCK_WARNING
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_WITH_TRAVEL_ASSISTANCE
import nl.ns.core.travelplanner.domain.model.Trip

/**
 * Shared entry point, so every preview renders with isCompact = false and the same preview
 * modifier. Only showAllStops varies.
 */
@Composable
private fun LegacyTripLegsPreview(trip: Trip, showAllStops: Boolean = false) {
    LegacyTripLegs(
        trip = trip,
        showAllStops = showAllStops,
        isCompact = false,
        modifier = Modifier.tripLegsPreview(),
    )
}

/**
 * Keeps the rest of TEST_TRIP but replaces all its legs with the single bus-instead-of-train leg.
 */
private val busInsteadOfTrainTrip = TEST_TRIP.copy(legs = listOf(TEST_LEG_BUS_INSTEAD_OF_TRAIN))

/**
 * Two identical assistance legs with transfers set to 1, so the transfer count agrees with the two
 * legs.
 */
private val transferWithTravelAssistanceTrip = TEST_TRIP_WITH_TRAVEL_ASSISTANCE.copy(
    transfers = 1,
    legs = listOf(TEST_LEG_WITH_TRAVEL_ASSISTANCE, TEST_LEG_WITH_TRAVEL_ASSISTANCE),
)

/**
 * Renders exactly the same input as the walking-leg, almost-there and Gouda-to-office previews.
 */
@Composable
internal fun previewAmsterdamRotterdamTripWithTransferWaitingAtTransfer() = LegacyTripLegsPreview(TEST_TRIP_MULTI_MODAL)

@Composable
internal fun previewBusInsteadOfTrainShowMore() = LegacyTripLegsPreview(busInsteadOfTrainTrip, showAllStops = true)

@Composable
internal fun previewPostStepsWithWalkingLeg() = LegacyTripLegsPreview(TEST_TRIP_MULTI_MODAL)

@Composable
internal fun previewSingleModalityTrip() = LegacyTripLegsPreview(TEST_TRIP)

/**
 * Renders the same delayed trip as the almost-there-with-delay preview.
 */
@Composable
internal fun previewSingleModalityTripProgress() = LegacyTripLegsPreview(TEST_TRIP_DELAYED)

@Composable
internal fun previewAmsterdamRotterdamTripWithTransferAlmostThere() = LegacyTripLegsPreview(TEST_TRIP_MULTI_MODAL)

@Composable
internal fun previewAmsterdamRotterdamTrip() = LegacyTripLegsPreview(TEST_TRIP)

@Composable
internal fun previewAmsterdamRotterdamTripCancelled() = LegacyTripLegsPreview(TEST_TRIP_CANCELED)

@Composable
internal fun previewAmsterdamRotterdamTripShortened() = LegacyTripLegsPreview(TEST_TRIP_WITH_SHORTER_STOCK_WARNING)

/**
 * Same trip as the plain Amsterdam–Rotterdam preview, with every stop expanded.
 */
@Composable
internal fun previewAmsterdamRotterdamTripShowMore() = LegacyTripLegsPreview(TEST_TRIP, showAllStops = true)

@Composable
internal fun previewDoorToDoorTrip() = LegacyTripLegsPreview(TEST_TRIP_MULTI_MODAL, showAllStops = true)

@Composable
internal fun previewAccessibleTrip() = LegacyTripLegsPreview(TEST_TRIP_ACCESSIBLE)

/**
 * Appends the accessible trip's legs to themselves, giving two copies of each leg, and sets
 * transfers to 1.
 */
@Composable
internal fun previewAccessibleTripWithTransfer() =
    LegacyTripLegsPreview(TEST_TRIP_ACCESSIBLE.copy(transfers = 1, legs = TEST_TRIP_ACCESSIBLE.legs + TEST_TRIP_ACCESSIBLE.legs))

@Composable
internal fun previewAmsterdamRotterdamTripWithTransferAlmostThereWithDelay() = LegacyTripLegsPreview(TEST_TRIP_DELAYED)

/**
 * A single leg carrying one message whose type is set to DISRUPTION.
 */
@Composable
internal fun previewAmsterdamRotterdamTripWithDisruption() = LegacyTripLegsPreview(
    TEST_TRIP.copy(legs = listOf(TEST_LEG.copy(messages = listOf(TEST_MESSAGE.copy(type = MessageType.DISRUPTION))))),
)

/**
 * A single leg carrying the generic note instead of a message.
 */
@Composable
internal fun previewAmsterdamRotterdamTripWithGenericMessage() =
    LegacyTripLegsPreview(TEST_TRIP.copy(legs = listOf(TEST_LEG.copy(notes = listOf(TEST_NOTE_GENERIC)))))

@Composable
internal fun previewBusTripWithCrowdednessShowMore() = LegacyTripLegsPreview(TEST_TRIP_PRODUCT_BUS, showAllStops = true)

@Composable
internal fun previewGoudaToNSOfficeTransfer() = LegacyTripLegsPreview(TEST_TRIP_MULTI_MODAL)

/**
 * Reverses only the order of the legs. Each leg keeps its own origin and destination, so the trip
 * is not turned into the return journey.
 */
@Composable
internal fun previewNSOfficeToGoudaTransfer() =
    LegacyTripLegsPreview(TEST_TRIP_MULTI_MODAL.copy(legs = TEST_TRIP_MULTI_MODAL.legs.reversed()))

@Composable
internal fun previewBusInsteadOfTrain() = LegacyTripLegsPreview(busInsteadOfTrainTrip)

@Composable
internal fun previewTransferAndTravelAssistance() = LegacyTripLegsPreview(transferWithTravelAssistanceTrip)

@Composable
internal fun previewTravelAssistance() = LegacyTripLegsPreview(TEST_TRIP_WITH_TRAVEL_ASSISTANCE)

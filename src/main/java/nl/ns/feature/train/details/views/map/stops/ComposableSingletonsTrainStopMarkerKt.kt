/*
 * Renders sample train stop markers from one shared test trip node. Each pairs a station label
 * with a stop type and one of the marker directions. Most reuse the node unchanged; two draw from
 * a copy with a later planned time, so those markers show different times. None take parameters,
 * so each always draws the same content.
 */
package nl.ns.feature.train.details.views.map.stops

import androidx.compose.runtime.Composable
import nl.ns.lib.travelplanner.domain.model.TEST_TRAIN_TRIP_NODE

@Composable
private fun rotterdamArrivalContent() {
    val trainTripNode = TEST_TRAIN_TRIP_NODE
    // The copy adds 3 minutes to the planned time. When that time is null, the safe call keeps it
    // null, so the copy then matches the original node.
    TrainStopMarker(
        "Rotterdam C.",
        trainTripNode.copy(plannedDateTime = TEST_TRAIN_TRIP_NODE.plannedDateTime?.plusMinutes(3)),
        TrainStopMarkerItem.TrainStopType.ARRIVAL,
        TrainStopDirection.BOTTOM_RIGHT,
    )
}

@Composable
private fun oostvaardersArrivalContent() {
    TrainStopMarker(
        "Oostvaarders",
        TEST_TRAIN_TRIP_NODE,
        TrainStopMarkerItem.TrainStopType.ARRIVAL,
        TrainStopDirection.TOP_LEFT,
    )
}

@Composable
private fun amsterdamDepartureContent() {
    val trainTripNode = TEST_TRAIN_TRIP_NODE
    // Same pattern with 21 minutes added: a planned 10:00 would show as 10:21.
    TrainStopMarker(
        "Amsterdam C.",
        trainTripNode.copy(plannedDateTime = TEST_TRAIN_TRIP_NODE.plannedDateTime?.plusMinutes(21L)),
        TrainStopMarkerItem.TrainStopType.DEPARTURE,
        TrainStopDirection.BOTTOM_LEFT,
    )
}

@Composable
private fun zwolleArrivalContent() {
    TrainStopMarker(
        "Zwolle",
        TEST_TRAIN_TRIP_NODE,
        TrainStopMarkerItem.TrainStopType.ARRIVAL,
        TrainStopDirection.RIGHT,
    )
}

@Composable
private fun denHaagDepartureContent() {
    TrainStopMarker(
        "Den Haag C.",
        TEST_TRAIN_TRIP_NODE,
        TrainStopMarkerItem.TrainStopType.DEPARTURE,
        TrainStopDirection.TOP_RIGHT,
    )
}

@Composable
private fun arnhemArrivalContent() {
    TrainStopMarker(
        "Arnhem C.",
        TEST_TRAIN_TRIP_NODE,
        TrainStopMarkerItem.TrainStopType.ARRIVAL,
        TrainStopDirection.LEFT,
    )
}

@Composable
private fun arnhemDepartureContent() {
    TrainStopMarker(
        "Arnhem C.",
        TEST_TRAIN_TRIP_NODE,
        TrainStopMarkerItem.TrainStopType.DEPARTURE,
        TrainStopDirection.RIGHT,
    )
}

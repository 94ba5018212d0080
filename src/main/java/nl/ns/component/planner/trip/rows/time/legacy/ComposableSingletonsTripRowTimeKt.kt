/*
 * Holds composable lambdas, each rendering one trip row time preview from fixed test data. Every
 * property delegates to a private composable that calls TripRowTime or TripRowTimeSingleLine, so
 * the variants differ only in node, leg or bold arguments. Nothing is shared between them, so they
 * can be invoked in any order.
 */
package nl.ns.component.planner.trip.rows.time.legacy

import androidx.compose.runtime.Composable
import nl.ns.lib.travelplanner.domain.TEST_DEPARTURE_TIME
import nl.ns.core.travelplanner.domain.model.TEST_DEPARTURE_BASE
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TEST_LEG_CANCELLED
import nl.ns.core.travelplanner.domain.model.TripNode

/**
 * @suppress
 */
internal object ComposableSingletonsTripRowTimeKt {

    val singleLineTripRowTime: @Composable (() -> Unit) = {
        singleLineTripRowTimePreview()
    }

    val tripRowTimeCancelled: @Composable (() -> Unit) = {
        cancelledTripRowTimePreview()
    }

    val tripRowTimeDefault: @Composable (() -> Unit) = {
        tripRowTimePreview()
    }

    val tripRowTimeHighlighted: @Composable (() -> Unit) = {
        highlightedTripRowTimePreview()
    }

    val tripRowTimeWithArrival: @Composable (() -> Unit) = {
        tripRowTimeWithArrivalPreview()
    }

    val tripRowTimeWithEarlierArrival: @Composable (() -> Unit) = {
        earlierArrivalTripRowTimePreview()
    }

    @Composable
    private fun cancelledTripRowTimePreview() {
        // Pairs a node with only a planned time with the cancelled test leg, so the cancellation
        // comes from the leg alone.
        TripRowTime(node = TripNode(plannedDateTime = TEST_DEPARTURE_TIME),
            leg = TEST_LEG_CANCELLED)
    }

    @Composable
    private fun earlierArrivalTripRowTimePreview() {
        // The actual time is five minutes before the planned one; a 10:00 plan would show 09:55
        // actual.
        TripRowTime(
            node = TripNode(plannedDateTime = TEST_DEPARTURE_TIME, actualDateTime = TEST_DEPARTURE_TIME.minusMinutes(5)),
            leg = TEST_LEG,
            bold = false,
        )
    }

    @Composable
    private fun highlightedTripRowTimePreview() {
        // Same input as the default preview except that bold is true.
        TripRowTime(
            node = TripNode(plannedDateTime = TEST_DEPARTURE_TIME),
            leg = TEST_LEG,
            bold = true
        )
    }

    @Composable
    private fun singleLineTripRowTimePreview() {
        // Copies the base departure with delayInMinutes set to 5 and keeps its other fields.
        TripRowTimeSingleLine(node = TEST_DEPARTURE_BASE.copy(delayInMinutes = 5), bold = false)
    }

    @Composable
    private fun tripRowTimePreview() {
        TripRowTime(
            node = TripNode(plannedDateTime = TEST_DEPARTURE_TIME),
            leg = TEST_LEG,
        )
    }

    @Composable
    private fun tripRowTimeWithArrivalPreview() {
        // The actual time is five minutes after the planned one, the late counterpart of the
        // earlier-arrival preview.
        TripRowTime(
            node = TripNode(plannedDateTime = TEST_DEPARTURE_TIME, actualDateTime = TEST_DEPARTURE_TIME.plusMinutes(5)),
            leg = TEST_LEG,
            bold = false,
        )
    }
}

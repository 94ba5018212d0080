/*
 * Same walk-then-train transfer as TripRowTransferPreview15, but both legs are copies of
 * TEST_LEG_CANCELLED, so the row shows a transfer between two cancelled legs.
 */
package nl.ns.feature.planner.trip.rows.transfer

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.TEST_DEPARTURE_TIME
import nl.ns.core.travelplanner.domain.model.TEST_LEG_CANCELLED
import nl.ns.core.travelplanner.domain.model.TEST_PRODUCT_WALK
import nl.ns.core.travelplanner.domain.model.TEST_TRAIN_TRIP_ORIGIN_DESTINATION
import nl.ns.feature.planner.trip.models.TEST_TRIP_ROW

@Composable
internal fun TripRowTransferPreview17() {
    val leg = TEST_LEG_CANCELLED.copy(
        destination = TEST_TRAIN_TRIP_ORIGIN_DESTINATION,
        product = TEST_PRODUCT_WALK,
    )

    // The next leg's origin still departs at TEST_DEPARTURE_TIME plus 5 minutes; only the base leg
    // differs from the walking preview.
    val nextLeg = TEST_LEG_CANCELLED.copy(
        origin = TEST_TRAIN_TRIP_ORIGIN_DESTINATION.copy(
            actualTime = TEST_DEPARTURE_TIME.plusMinutes(5),
            travelType = "1",
        ),
    )

    val row = TEST_TRIP_ROW.copy(
        currentLeg = leg,
        nextLeg = nextLeg
    )

    val nextRow = TEST_TRIP_ROW.copy(
        currentLeg = nextLeg
    )
    TripRowTransfer(
        row = row,
        nextRow = nextRow,
        isFirst = false,
        true
    )
}

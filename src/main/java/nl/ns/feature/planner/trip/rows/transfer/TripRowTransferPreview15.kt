/*
 * Renders a transfer after a walking leg. The current leg uses TEST_PRODUCT_WALK and ends at
 * TEST_TRAIN_TRIP_ORIGIN_DESTINATION. The next leg departs at TEST_DEPARTURE_TIME plus 5 minutes
 * with travelType 1.
 */
package nl.ns.feature.planner.trip.rows.transfer

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.TEST_DEPARTURE_TIME
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TEST_PRODUCT_WALK
import nl.ns.core.travelplanner.domain.model.TEST_TRAIN_TRIP_ORIGIN_DESTINATION
import nl.ns.feature.planner.trip.models.TEST_TRIP_ROW

@Composable
internal fun TripRowTransferPreview15() {
    val leg = TEST_LEG.copy(
        destination = TEST_TRAIN_TRIP_ORIGIN_DESTINATION,
        product = TEST_PRODUCT_WALK,
    )

    // Only actualTime and travelType are overridden; all other origin fields come from
    // TEST_TRAIN_TRIP_ORIGIN_DESTINATION.
    val nextLeg = TEST_LEG.copy(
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

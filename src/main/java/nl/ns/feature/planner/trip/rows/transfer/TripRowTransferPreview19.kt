/*
 * Renders a walk that ends 8 minutes before TEST_DEPARTURE_TIME, followed by a leg whose origin
 * has travelType 14 and a travel-assistance note for independent boarding.
 */
package nl.ns.feature.planner.trip.rows.transfer

import androidx.compose.runtime.Composable
import java.time.Duration
import nl.ns.core.travelplanner.domain.TEST_DEPARTURE_TIME
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TEST_NOTE_TRAVEL_ASSISTANCE
import nl.ns.core.travelplanner.domain.model.TEST_PRODUCT_WALK
import nl.ns.core.travelplanner.domain.model.TEST_TRAIN_TRIP_ORIGIN_DESTINATION
import nl.ns.feature.planner.trip.models.TEST_TRIP_ROW

@Composable
internal fun TripRowTransferPreview19() {
    val leg = TEST_LEG.copy(
        destination = TEST_TRAIN_TRIP_ORIGIN_DESTINATION.copy(
            actualTime = TEST_DEPARTURE_TIME - Duration.ofMinutes(8),
        ),
        product = TEST_PRODUCT_WALK,
    )

    // The next leg's origin keeps the actual time of TEST_TRAIN_TRIP_ORIGIN_DESTINATION, so the
    // gap depends on that constant, while the walk's arrival is moved earlier by Duration
    // subtraction.
    val nextLeg = TEST_LEG.copy(
        origin = TEST_TRAIN_TRIP_ORIGIN_DESTINATION.copy(
            travelType = "14",
            notes = listOf(
                TEST_NOTE_TRAVEL_ASSISTANCE.copy(
                    text = "Independent boarding possible"
                )
            ),
        )
    )

    val row = TEST_TRIP_ROW.copy(
        currentLeg = leg,
        nextLeg = nextLeg
    )

    val nextRow = TEST_TRIP_ROW.copy(
        currentLeg = nextLeg
    )
    // TripRowTransferClockPreview20 wraps this function in ProvideClock.
    TripRowTransfer(
        row = row,
        nextRow = nextRow,
        isFirst = false,
        true
    )
}

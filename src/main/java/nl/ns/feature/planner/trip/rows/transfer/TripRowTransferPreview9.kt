/*
 * Renders the one-hour transfer with travelTypeNext filled in on both ends: the arrival goes from
 * type 1 to 2, and the next leg's origin from 2 to 3.
 */
package nl.ns.feature.planner.trip.rows.transfer

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.TEST_DEPARTURE_TIME
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TripOriginDestination
import nl.ns.feature.planner.trip.models.TEST_TRIP_ROW

@Composable
internal fun TripRowTransferPreview9() {
    // Apart from travelTypeNext, this matches TripRowTransferPreview1, so the two previews differ
    // in that field only.
    val leg = TEST_LEG.copy(
        destination = TEST_DEPARTURE_TIME.let { departureTime ->
            TripOriginDestination(
                directionText = "Rotterdam",
                actualTime = departureTime,
                travelType = "1",
                travelTypeNext = "2"
            )
        }
    )

    val nextLeg = TEST_LEG.copy(
        origin = TEST_DEPARTURE_TIME.plusHours(1).let { departureTime ->
            TripOriginDestination(
                directionText = "Amsterdam",
                actualTime = departureTime,
                travelType = "2",
                travelTypeNext = "3"
            )
        }
    )

    val row = TEST_TRIP_ROW.copy(
        currentLeg = leg,
        nextLeg = nextLeg
    )

    val nextRow = TEST_TRIP_ROW.copy(
        currentLeg = nextLeg
    )
    // TripRowTransferClockPreview10 renders this function inside ProvideClock.
    TripRowTransfer(
        row = row,
        nextRow = nextRow,
        isFirst = false,
        true
    )
}

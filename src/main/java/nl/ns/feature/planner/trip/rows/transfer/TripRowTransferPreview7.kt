/*
 * Renders a transfer where each end sets actualDateTime apart from actualTime. The arrival has
 * actualTime at TEST_DEPARTURE_TIME and actualDateTime 5 minutes later. The departure is at 30 and
 * 31 minutes later.
 */
package nl.ns.feature.planner.trip.rows.transfer

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.TEST_DEPARTURE_TIME
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TripOriginDestination
import nl.ns.feature.planner.trip.models.TEST_TRIP_ROW

@Composable
internal fun TripRowTransferPreview7() {
    val leg = TEST_LEG.copy(
        destination = TEST_DEPARTURE_TIME.let { departureTime ->
            TripOriginDestination(
                directionText = "Rotterdam",
                actualTime = departureTime,
                actualDateTime = TEST_DEPARTURE_TIME.plusMinutes(5),
                travelType = "1"
            )
        }
    )

    // By actualTime the gap is 30 minutes; by actualDateTime it is 31 - 5 = 26 minutes, so the two
    // fields give different transfer lengths.
    val nextLeg = TEST_LEG.copy(
        origin = TEST_DEPARTURE_TIME.plusMinutes(30).let { departureTime ->
            TripOriginDestination(
                directionText = "Amsterdam",
                actualTime = departureTime,
                actualDateTime = TEST_DEPARTURE_TIME.plusMinutes(31),
                travelType = "2"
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
    // TripRowTransferClockPreview8 wraps this setup in ProvideClock.
    TripRowTransfer(
        row = row,
        nextRow = nextRow,
        isFirst = false,
        true
    )
}

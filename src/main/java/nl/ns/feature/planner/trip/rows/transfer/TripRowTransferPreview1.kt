/*
 * Renders TripRowTransfer for a plain transfer: the arriving leg ends at TEST_DEPARTURE_TIME and
 * the next leg starts one hour later, both copied from TEST_LEG. The function is internal, not
 * private, so TripRowTransferClockPreview2 can call it from its own file.
 */
package nl.ns.feature.planner.trip.rows.transfer

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.TEST_DEPARTURE_TIME
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TripOriginDestination
import nl.ns.feature.planner.trip.models.TEST_TRIP_ROW

@Composable
internal fun TripRowTransferPreview1() {
    val leg = TEST_LEG.copy(
        destination = TEST_DEPARTURE_TIME.let { departureTime ->
            TripOriginDestination(
                directionText = "Rotterdam",
                actualTime = departureTime,
                travelType = "1"
            )
        }
    )

    val nextLeg = TEST_LEG.copy(
        origin = TEST_DEPARTURE_TIME.plusHours(1).let { departureTime ->
            TripOriginDestination(
                directionText = "Amsterdam",
                actualTime = departureTime,
                travelType = "2"
            )
        }
    )

    val row = TEST_TRIP_ROW.copy(
        currentLeg = leg,
        nextLeg = nextLeg
    )

    // nextRow holds the same nextLeg object that row carries, so both rows describe one and the
    // same transfer.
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

/*
 * Renders a transfer where both legs carry travel-assistance notes: the arriving leg's destination
 * has a disembark text and the next leg's origin an embark text. The next leg starts at
 * TEST_DEPARTURE_TIME plus Duration.ofMinutes(9), matching the 9 min. alert.
 */
package nl.ns.feature.planner.trip.rows.transfer

import androidx.compose.runtime.Composable
import java.time.Duration
import nl.ns.core.travelplanner.domain.TEST_DEPARTURE_TIME
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TEST_NOTE_TRAVEL_ASSISTANCE
import nl.ns.core.travelplanner.domain.model.TEST_TRAIN_TRIP_ORIGIN_DESTINATION
import nl.ns.core.travelplanner.domain.model.TEST_TRANSFER_MESSAGE
import nl.ns.feature.planner.trip.models.TEST_TRIP_ROW

@Composable
internal fun TripRowTransferPreview13() {
    // The destination starts from TEST_TRAIN_TRIP_ORIGIN_DESTINATION, so every field not
    // overridden here, including its actual time, comes from that constant.
    val leg = TEST_LEG.copy(
        destination = TEST_TRAIN_TRIP_ORIGIN_DESTINATION.copy(
            travelType = "7a",
            notes = listOf(
                TEST_NOTE_TRAVEL_ASSISTANCE.copy(
                    text = "Disembark with Trackline Travel Assistance"
                )
            ),
        ),
    )

    val nextLeg = TEST_LEG.copy(
        origin = TEST_TRAIN_TRIP_ORIGIN_DESTINATION.copy(
            actualTime = TEST_DEPARTURE_TIME + Duration.ofMinutes(9),
            travelType = "18",
            notes = listOf(
                TEST_NOTE_TRAVEL_ASSISTANCE.copy(
                    text = "Embark with Trackline Travel Assistance"
                )
            ),
        ),
        transferGuidance = listOf(
            TEST_TRANSFER_MESSAGE.copy(
                alert = "9 min. transfer time"
            )
        )
    )

    // TripRowTransferClockPreview14 renders this same setup inside ProvideClock.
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

/*
 * Renders a transfer with an eight-minute gap and two guidance messages on the next leg;
 * TripRowTransferClockPreview12 wraps it. The next leg starts at TEST_DEPARTURE_TIME plus 8
 * minutes, which matches the first message's alert. Both ends also set travelTypeNext.
 */
package nl.ns.feature.planner.trip.rows.transfer

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.TEST_DEPARTURE_TIME
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TEST_TRANSFER_MESSAGE
import nl.ns.core.travelplanner.domain.model.TripOriginDestination
import nl.ns.feature.planner.trip.models.TEST_TRIP_ROW
import nl.ns.framework.nessiex.api.NesProperties

@Composable
internal fun TripRowTransferPreview11() {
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

    // transferGuidance sits on the next leg, not the arriving one. The first message carries a
    // description and a text-default background. The second has a text-body background and a
    // pink-500 ov-chipkaart chip, so two differently styled messages stack.
    val nextLeg = TEST_LEG.copy(
        origin = TEST_DEPARTURE_TIME.plusMinutes(8).let { departureTime ->
            TripOriginDestination(
                directionText = "Amsterdam",
                actualTime = departureTime,
                travelType = "2",
                travelTypeNext = "3"
            )
        },
        transferGuidance = listOf(
            TEST_TRANSFER_MESSAGE.copy(
                alert = "8 min. transfer time",
                description = "Eight minutes transfer time.",
                properties = NesProperties(
                    backgroundColorPriority = "text-default"
                )
            ),
            TEST_TRANSFER_MESSAGE.copy(
                alert = "Check out/in: Trackline - Blauwnet",
                properties = NesProperties(
                    backgroundColorPriority = "text-body"
                ),
                chipProperties = NesProperties(
                    backgroundColorPriority = "pink-500",
                    iconName = "ov-chipkaart"
                )
            )
        )
    )

    val row = TEST_TRIP_ROW.copy(
        currentLeg = leg,
        nextLeg = nextLeg
    )

    // nextRow wraps the same nextLeg object that row holds as its nextLeg, which keeps the
    // guidance list and times consistent between the pair.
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

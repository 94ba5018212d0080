/*
 * Previews TripRowLegMessage showing a disruption message on the regular test leg.
 */
package nl.ns.feature.planner.trip.rows.legmessage

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TEST_MESSAGE
import nl.ns.core.travelplanner.domain.model.MessageType
import nl.ns.feature.planner.trip.models.TEST_TRIP_ROW
import nl.ns.framework.nessiex.api.NesProperties

@Composable
fun DisruptionMessagePreview() {
    // Only the type, properties and text of TEST_MESSAGE are overridden, and every other field
    // keeps its test value. The row's leg is pinned to TEST_LEG, so only the message content
    // varies.
    TripRowLegMessage(
        message = TEST_MESSAGE.copy(
            type = MessageType.DISRUPTION,
            properties = NesProperties(variant = "error", textContrast = "text-alert-contrast", icon = "alert"),
            text = "There are no trains between Rotterdam and Leiden because one of the railway bridges is out of order.",
        ),
        tripRow = TEST_TRIP_ROW.copy(leg = TEST_LEG),
    )
}

/*
 * Previews TripRowLegMessage showing a maintenance message on the regular test leg.
 */
package nl.ns.feature.planner.trip.rows.legmessage

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TEST_MESSAGE
import nl.ns.core.travelplanner.domain.model.MessageType
import nl.ns.feature.planner.trip.models.TEST_TRIP_ROW
import nl.ns.framework.nessiex.api.NesProperties

@Composable
fun MaintenanceMessagePreview() {
    // Only the type, properties and text of TEST_MESSAGE are overridden, with warning-variant
    // properties instead of error. The row's leg is pinned to TEST_LEG.
    TripRowLegMessage(
        message = TEST_MESSAGE.copy(
            type = MessageType.MAINTENANCE,
            properties = NesProperties(variant = "warning", textContrast = "text-warning-contrast", icon = "maintenance"),
            text = "There are construction works on a tunnel between London and Berlin.",
        ),
        tripRow = TEST_TRIP_ROW.copy(leg = TEST_LEG),
    )
}

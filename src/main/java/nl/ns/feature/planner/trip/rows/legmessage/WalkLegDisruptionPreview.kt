/*
 * Previews TripRowLegMessage with the same disruption message as DisruptionMessagePreview, but on
 * a leg whose product is TEST_PRODUCT_WALK.
 */
package nl.ns.feature.planner.trip.rows.legmessage

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TEST_MESSAGE
import nl.ns.core.travelplanner.domain.model.MessageType
import nl.ns.core.travelplanner.domain.model.TEST_PRODUCT_WALK
import nl.ns.feature.planner.trip.models.TEST_TRIP_ROW
import nl.ns.framework.nessiex.api.NesProperties

@Composable
fun WalkLegDisruptionPreview() {
    // The message matches the disruption preview exactly. Only the leg's product is swapped, so
    // the product is the single difference between the two previews.
    TripRowLegMessage(
        message = TEST_MESSAGE.copy(
            type = MessageType.DISRUPTION,
            properties = NesProperties(variant = "error", textContrast = "text-alert-contrast", icon = "alert"),
            text = "There are no trains between Rotterdam and Leiden because one of the railway bridges is out of order.",
        ),
        tripRow = TEST_TRIP_ROW.copy(
            leg = TEST_LEG.copy(
                product = TEST_PRODUCT_WALK,
            ),
        ),
    )
}

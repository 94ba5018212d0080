/*
 * Previews TripRowTransferMessage with a long alert to exercise wrapping. The alert is one phrase
 * joined four times with string +, which gives a multi-line text. It appears next to the same
 * ov-chipkaart chip on a normal TEST_LEG.
 */
package nl.ns.feature.planner.trip.rows.transfer

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TEST_TRANSFER_MESSAGE
import nl.ns.framework.nessiex.api.NesProperties

@NsPreviews
@Composable
private fun TripRowTransferMessagePreview4() {
    TripRowTransferMessage(
        TEST_LEG,
        TEST_TRANSFER_MESSAGE.copy(
            alert = "Check-uit Blauwnet en check-in Trackline, " +
                "Check-uit Blauwnet en check-in Trackline, " +
                "Check-uit Blauwnet en check-in Trackline, " +
                "Check-uit Blauwnet en check-in Trackline",
            chipProperties = NesProperties(
                iconName = "ov-chipkaart",
                backgroundColorPriority = "pink-500",
            ),
        )
    )
}

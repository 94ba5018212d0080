/*
 * Previews TripRowTransferMessage with the same short alert as the first message preview plus
 * chipProperties, so an ov-chipkaart icon on a pink-500 background appears beside the text on a
 * normal leg.
 */
package nl.ns.feature.planner.trip.rows.transfer

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TEST_TRANSFER_MESSAGE
import nl.ns.framework.nessiex.api.NesProperties

@NsPreviews
@Composable
private fun TripRowTransferMessagePreview2() {
    TripRowTransferMessage(
        TEST_LEG,
        TEST_TRANSFER_MESSAGE.copy(
            alert = "Overstap op zelfde perron",
            chipProperties = NesProperties(
                iconName = "ov-chipkaart",
                backgroundColorPriority = "pink-500",
            ),
        )
    )
}

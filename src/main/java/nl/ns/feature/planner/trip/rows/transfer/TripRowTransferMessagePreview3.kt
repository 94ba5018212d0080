/*
 * Shows the chip-styled transfer message against TEST_LEG_CANCELLED instead of TEST_LEG, so the
 * message can be checked on a cancelled leg while its alert and chip stay identical.
 */
package nl.ns.feature.planner.trip.rows.transfer

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.model.TEST_LEG_CANCELLED
import nl.ns.core.travelplanner.domain.model.TEST_TRANSFER_MESSAGE
import nl.ns.framework.nessiex.api.NesProperties

@NsPreviews
@Composable
private fun TripRowTransferMessagePreview3() {
    TripRowTransferMessage(
        TEST_LEG_CANCELLED,
        TEST_TRANSFER_MESSAGE.copy(
            alert = "Overstap op zelfde perron",
            chipProperties = NesProperties(
                iconName = "ov-chipkaart",
                backgroundColorPriority = "pink-500",
            ),
        )
    )
}

/*
 * Previews TripRowTransferMessage for TEST_LEG with TEST_TRANSFER_MESSAGE whose alert text is
 * replaced while copy keeps every other field.
 */
package nl.ns.feature.planner.trip.rows.transfer

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TEST_TRANSFER_MESSAGE

@NsPreviews
@Composable
private fun TripRowTransferMessagePreview1() {
    TripRowTransferMessage(
        TEST_LEG,
        TEST_TRANSFER_MESSAGE.copy(
            alert = "Overstap op zelfde perron",
        )
    )
}

/*
 * Preview of TripRowProductInfo for a cancelled metro leg, with the leg's product carrying
 * canceled-train notes, composed inside ProvideClock under both preview annotations.
 */
package nl.ns.feature.planner.trip.rows.product

import androidx.compose.runtime.Composable
import nl.ns.component.common.compose.ProvideClock
import nl.ns.core.travelplanner.domain.model.TEST_LEG_CANCELLED
import nl.ns.core.travelplanner.domain.model.TEST_PRODUCT_METRO
import nl.ns.core.travelplanner.domain.model.TestTrainNotesCanceled
import nl.ns.feature.planner.trip.models.TEST_TRIP_ROW

@NsThemedPreview
@RtlPreview
@Composable
internal fun ClockedTripRowInfoCancelledMetroPreview() {
    ProvideClock {
        // The copies nest three levels deep: the trip row gets the cancelled test leg, and that
        // leg's product becomes the metro product with notes built from two strings. The row
        // therefore shows the cancelled leg and the metro notes together.
        TripRowProductInfo(
            tripRow = TEST_TRIP_ROW.copy(
                leg = TEST_LEG_CANCELLED.copy(
                    product = TEST_PRODUCT_METRO.copy(
                        notes = TestTrainNotesCanceled("RET Metro E", "Den Haag Centraal"),
                    ),
                ),
            ),
        )
    }
}

/*
 * Preview of TripRowProductInfo for a cancelled sprinter leg, with the leg's product carrying
 * canceled-train notes, composed inside ProvideClock under both preview annotations.
 */
package nl.ns.feature.planner.trip.rows.product

import androidx.compose.runtime.Composable
import nl.ns.component.common.compose.ProvideClock
import nl.ns.core.travelplanner.domain.model.TEST_LEG_CANCELLED
import nl.ns.core.travelplanner.domain.model.TEST_PRODUCT_SPRINTER
import nl.ns.core.travelplanner.domain.model.TestTrainNotesCanceled
import nl.ns.feature.planner.trip.models.TEST_TRIP_ROW

@NsThemedPreview
@RtlPreview
@Composable
internal fun ClockedTripRowInfoCancelledSprinterPreview() {
    ProvideClock {
        // The copies nest the same way as in the metro variant, but the product is the sprinter
        // test product. Only the product and the two note strings differ, so the two cancelled
        // previews can be compared side by side.
        TripRowProductInfo(
            tripRow = TEST_TRIP_ROW.copy(
                leg = TEST_LEG_CANCELLED.copy(
                    product = TEST_PRODUCT_SPRINTER.copy(
                        notes = TestTrainNotesCanceled("Blauwnet Sprinter", "Zwolle"),
                    ),
                ),
            ),
        )
    }
}

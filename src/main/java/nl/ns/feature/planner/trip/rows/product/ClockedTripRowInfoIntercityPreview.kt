/*
 * Preview of TripRowProductInfo for the shared test trip row, where the base test leg is kept but
 * given the intercity test product.
 */
package nl.ns.feature.planner.trip.rows.product

import androidx.compose.runtime.Composable
import nl.ns.component.common.compose.ProvideClock
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TEST_PRODUCT_INTERCITY
import nl.ns.feature.planner.trip.models.TEST_TRIP_ROW

@NsThemedPreview
@RtlPreview
@Composable
internal fun ClockedTripRowInfoIntercityPreview() {
    ProvideClock {
        // Only the product is swapped, so this preview differs from its siblings by transport mode
        // alone.
        TripRowProductInfo(
            tripRow = TEST_TRIP_ROW.copy(leg = TEST_LEG.copy(product = TEST_PRODUCT_INTERCITY)),
        )
    }
}

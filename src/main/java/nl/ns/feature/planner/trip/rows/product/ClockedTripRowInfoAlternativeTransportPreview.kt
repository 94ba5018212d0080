/*
 * Preview of TripRowProductInfo for the shared test trip row with its leg replaced by the
 * alternative-transport test leg, composed inside ProvideClock under both preview annotations.
 */
package nl.ns.feature.planner.trip.rows.product

import androidx.compose.runtime.Composable
import nl.ns.component.common.compose.ProvideClock
import nl.ns.core.travelplanner.domain.model.TEST_LEG_ALTERNATIVE_TRANSPORT
import nl.ns.feature.planner.trip.models.TEST_TRIP_ROW

@NsThemedPreview
@RtlPreview
@Composable
internal fun ClockedTripRowInfoAlternativeTransportPreview() {
    ProvideClock {
        TripRowProductInfo(
            tripRow = TEST_TRIP_ROW.copy(leg = TEST_LEG_ALTERNATIVE_TRANSPORT),
        )
    }
}

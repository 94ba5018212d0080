/*
 * Preview of TripRowProductInfo for an intercity leg with a long duration, composed inside
 * ProvideClock under both preview annotations.
 */
package nl.ns.feature.planner.trip.rows.product

import androidx.compose.runtime.Composable
import nl.ns.component.common.compose.ProvideClock
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TEST_LEG_DURATION
import nl.ns.core.travelplanner.domain.model.TEST_PRODUCT_INTERCITY
import nl.ns.feature.planner.trip.models.TEST_TRIP_ROW

@NsThemedPreview
@RtlPreview
@Composable
internal fun ClockedTripRowInfoDurationPreview() {
    ProvideClock {
        // Both the product and the duration are overridden on the base test leg. The duration is a
        // copy of the test duration with a long shortText and a matching spokenText, so the row is
        // checked with a wide duration label.
        TripRowProductInfo(
            tripRow = TEST_TRIP_ROW.copy(
                leg = TEST_LEG.copy(
                    product = TEST_PRODUCT_INTERCITY,
                    duration = TEST_LEG_DURATION.copy(shortText = "11:45 h.", spokenText = "11 hours and 45 minutes."),
                ),
            ),
        )
    }
}

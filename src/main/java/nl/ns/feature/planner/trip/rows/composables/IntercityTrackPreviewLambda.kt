/*
 * Holds a composable that draws TripRowTrack for the base test leg with the intercity product.
 */
package nl.ns.feature.planner.trip.rows.composables

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TEST_PRODUCT_INTERCITY
import nl.ns.core.travelplanner.domain.model.TripOriginDestination

/**
 * This uses TEST_LEG rather than TEST_LEG_CANCELLED and passes only planned track 1.
 */
internal val intercityTrackPreviewLambda: @Composable () -> Unit = {
    TripRowTrack(leg = TEST_LEG.copy(product = TEST_PRODUCT_INTERCITY), originDestination =
        TripOriginDestination(plannedTrack = "1"))
}

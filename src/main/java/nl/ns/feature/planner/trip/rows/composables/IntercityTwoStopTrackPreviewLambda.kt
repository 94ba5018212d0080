/*
 * Holds a composable that draws TripRowTrack for the base test leg with the intercity product.
 */
package nl.ns.feature.planner.trip.rows.composables

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TEST_PRODUCT_INTERCITY
import nl.ns.core.travelplanner.domain.model.TripOriginDestination

/**
 * The actualTrack of 2 differs from the plannedTrack of 1, so TripRowTrack receives both a planned
 * and an actual value.
 */
internal val intercityTwoStopTrackPreviewLambda: @Composable () -> Unit = {
    TripRowTrack(leg = TEST_LEG.copy(product = TEST_PRODUCT_INTERCITY), originDestination =
        TripOriginDestination(plannedTrack = "1", actualTrack = "2"))
}

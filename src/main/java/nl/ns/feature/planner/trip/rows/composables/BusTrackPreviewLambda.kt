/*
 * Holds a composable that draws TripRowTrack for the shared test leg, with the product swapped to
 * the bus product.
 */
package nl.ns.feature.planner.trip.rows.composables

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TEST_PRODUCT_BUS
import nl.ns.core.travelplanner.domain.model.TripOriginDestination

/**
 * Only a planned track of 1 is given, so no actual track reaches TripRowTrack.
 */
internal val busTrackPreviewLambda: @Composable () -> Unit = {
    TripRowTrack(leg = TEST_LEG.copy(product = TEST_PRODUCT_BUS), originDestination =
        TripOriginDestination(plannedTrack = "1"))
}

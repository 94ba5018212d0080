/*
 * Holds a composable that draws TripRowTrack for the cancelled test leg.
 */
package nl.ns.feature.planner.trip.rows.composables

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.model.TEST_LEG_CANCELLED
import nl.ns.core.travelplanner.domain.model.TEST_PRODUCT_INTERCITY
import nl.ns.core.travelplanner.domain.model.TripOriginDestination

/**
 * The copy replaces only the product with the intercity product and keeps the cancelled leg's
 * other fields; only a planned track is set.
 */
internal val cancelledTrackPreviewLambda: @Composable () -> Unit = {
    TripRowTrack(leg = TEST_LEG_CANCELLED.copy(product = TEST_PRODUCT_INTERCITY), originDestination =
        TripOriginDestination(plannedTrack = "1"))
}

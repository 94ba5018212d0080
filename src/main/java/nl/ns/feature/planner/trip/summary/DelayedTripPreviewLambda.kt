package nl.ns.feature.planner.trip.summary

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_DELAYED

/**
 * A preview for a delayed trip.
 */
internal val DelayedTripPreviewLambda: @Composable () -> Unit =
    {
        DisruptionIndicator(trip = TEST_TRIP_DELAYED)
    }

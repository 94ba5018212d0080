package nl.ns.feature.planner.trip.summary

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.model.TEST_TRIP

/**
 * A preview for a trip.
 */
internal val TripPreviewLambda: @Composable () -> Unit =
    {
        DisruptionIndicator(trip = TEST_TRIP)
    }

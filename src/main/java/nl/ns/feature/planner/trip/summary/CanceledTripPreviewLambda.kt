package nl.ns.feature.planner.trip.summary

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_CANCELED

/**
 * A preview for a canceled trip.
 */
internal val CanceledTripPreviewLambda: @Composable () -> Unit =
    {
        DisruptionIndicator(trip = TEST_TRIP_CANCELED)
    }

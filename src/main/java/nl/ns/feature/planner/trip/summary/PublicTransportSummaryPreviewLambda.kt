package nl.ns.feature.planner.trip.summary

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.ns.core.travelplanner.domain.model.TEST_TRIP
import nl.ns.feature.planner.trip.tripDetailsCardPreview

/**
 * A preview for a public transport trip.
 */
internal val PublicTransportSummaryPreviewLambda: @Composable () -> Unit =
    {
        TripDetailsPublicTransportSummary(
            trip = TEST_TRIP,
            modifier = Modifier.tripDetailsCardPreview(),
        )
    }

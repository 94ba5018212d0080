/*
 * Fills a trip card with one summary chosen by the trip: the public transport summary when it has
 * public transit legs, and the journey summary otherwise.
 */
package nl.ns.feature.planner.trip.ui.redesign.summary

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.ns.component.planner.trip.list.item.TripCard
import nl.ns.feature.planner.trip.models.TripUiModel

@Composable
internal fun TripSummaryHeaderCard(tripUiModel: TripUiModel, modifier: Modifier = Modifier) {
    TripCard(modifier = modifier) {
        when {
            tripUiModel.trip.hasPublicTransitLegs -> TripDetailsPublicTransportSummary(
                trip = tripUiModel.trip,
            )

            else -> TripDetailsJourneySummary(
                trip = tripUiModel.trip
            )
        }
    }
}

/*
 * Renders the toolbar in its content state, taking all of its trip data from the shared test trip
 * fixture.
 */
package nl.ns.feature.planner.trip.toolbar

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.model.TEST_TRIP
import nl.ns.feature.planner.trip.models.TripDetailsViewState

internal val TripDetailsContentPreview: @Composable () -> Unit = {
    TripDetailsToolbar(state = TripDetailsViewState.Content(selectedTrip = TEST_TRIP))
}

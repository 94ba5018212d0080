/*
 * Calls TripListItem for TEST_TRIP with showAtStation true and forceIgnoringOvercheckWarning true,
 * the only call here that passes that flag.
 */
package nl.ns.feature.planner.trips.list.item

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.model.TEST_TRIP

@Composable
fun TripListDefaultPreview() {
    TripListItem(
        trip = TEST_TRIP,
        showAtStation = true,
        forceIgnoringOvercheckWarning = true
    )
}

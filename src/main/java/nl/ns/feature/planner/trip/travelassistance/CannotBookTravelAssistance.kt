/*
 * Shows a trip details card holding the travel assistance icon, title and subtitle, in that order,
 * with no booking button. A preview renders it inside the theme.
 */
package nl.ns.feature.planner.trip.travelassistance

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.ns.feature.planner.trip.TripDetailsCard
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.theme.NesTheme

@Composable
fun CannotBookTravelAssistance(modifier: Modifier = Modifier) {
    // The caller's modifier is applied to the card itself, not to its content.
    TripDetailsCard(modifier = modifier) {
        TravelAssistanceIcon()
        TravelAssistanceTripDetailsTitle()
        TravelAssistanceTripDetailsSubtitle()
    }
}

@PreviewDayNight
@Composable
fun CannotBookTravelAssistancePreview() {
    NesTheme {
        CannotBookTravelAssistance()
    }
}

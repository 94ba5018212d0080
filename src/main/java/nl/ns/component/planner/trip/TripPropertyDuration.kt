/*
 * Shows a trip's duration next to a clock icon. It prefers the actual minutes over the planned
 * ones and colors the value when it exceeds the planned duration.
 */
package nl.ns.component.planner.trip

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import nl.ns.component.planner.formatter.FormattedDuration
import nl.ns.component.planner.formatter.FormattedDuration.Companion.toFormattedDuration
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTokens

@Composable
fun TripDuration(
    trip: Trip,
    type: FormattedDuration.Type,
) {
    val tripDuration = trip.actualDurationInMinutes ?: trip.plannedDurationInMinutes
    // This is true only when neither an actual nor a planned duration exists.
    // TripPropertyIconWithText then shows the placeholder in the gentle color.
    val isTripPlanned = tripDuration == null
    // For example, 35 actual minutes against 30 planned gives 1, so the trip is over-planned. A
    // missing planned duration compares against 0, so any positive duration counts. A null
    // duration yields null, which is never 1.
    val isTripOverPlanned = tripDuration?.compareTo(trip.plannedDurationInMinutes ?: 0)?.compareTo(0) == 1
    val tripDurationFormatted = tripDuration?.let { durationMinutes ->
        durationMinutes.toFormattedDuration(LocalContext.current, type)
    }

    TripPropertyIconWithText(
        iconRes = R.drawable.ic_nes_16x16_clock,
        text = tripDurationFormatted?.text ?: "-:--",
        contentDescription = tripDurationFormatted?.contentDescription.orEmpty(),
        isPlanned = isTripPlanned,
        color = if (isTripOverPlanned) {
            // Cancelled trips use the gentle color instead of the critical one.
            if (trip.shouldUseCancelledColor) NesTokens.colors.contentTextGentle else NesTokens.colors.systemCriticalDefault
        } else Color.Unspecified,
        trip = trip,
    )
}

/*
 * Holds a composable that draws TripRowNote for the cancelled test leg with a fixed note text.
 */
package nl.ns.feature.planner.trip.rows.composables

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.model.TEST_LEG_CANCELLED

internal val cancelledLegNotePreviewLambda: @Composable () -> Unit = {
    TripRowNote(leg = TEST_LEG_CANCELLED, note = "Leg note")
}

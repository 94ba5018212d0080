/*
 * Holds a composable that draws TripRowNote for the base test leg with a fixed note text.
 */
package nl.ns.feature.planner.trip.rows.composables

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.model.TEST_LEG

internal val legNotePreviewLambda: @Composable () -> Unit = {
    TripRowNote(leg = TEST_LEG, note = "Leg note")
}

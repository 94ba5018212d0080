/*
 * Renders WalkLegDisruptionPreview inside ProvideClock, so it composes within that wrapper's
 * content.
 */
package nl.ns.feature.planner.trip.rows.legmessage

import androidx.compose.runtime.Composable
import nl.ns.component.common.compose.ProvideClock

@Composable
fun ClockWalkLegDisruptionPreview() {
    ProvideClock { WalkLegDisruptionPreview() }
}

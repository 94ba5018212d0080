/*
 * Holds a composable that draws TripRowIcon using a NesProperties built from three fixed strings.
 */
package nl.ns.feature.planner.trip.rows.composables

import androidx.compose.runtime.Composable
import nl.ns.framework.nessiex.api.NesProperties

internal val iconPreviewLambda: @Composable () -> Unit = {
    TripRowIcon(properties = NesProperties("error", "text-alert-contrast", "alert"))
}

/*
 * Holds a composable that draws TripRowChevron with its default arguments.
 */
package nl.ns.feature.planner.trip.rows.composables

import androidx.compose.runtime.Composable

internal val chevronPreviewLambda: @Composable () -> Unit = {
    TripRowChevron()
}

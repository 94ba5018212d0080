/*
 * Shows TimeDifferenceIndicator at minus five minutes with isGhost true.
 */
package nl.ns.component.planner.trip.content.time

import androidx.compose.runtime.Composable

@Composable
fun TimeDifferenceIndicatorNegativeContent() {
    TimeDifferenceIndicator(minutes = -5L, isGhost = true)
}

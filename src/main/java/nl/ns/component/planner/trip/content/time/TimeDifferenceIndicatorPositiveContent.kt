/*
 * Shows TimeDifferenceIndicator at plus five minutes with isGhost true.
 */
package nl.ns.component.planner.trip.content.time

import androidx.compose.runtime.Composable

@Composable
fun TimeDifferenceIndicatorPositiveContent() {
    TimeDifferenceIndicator(minutes = 5L, isGhost = true)
}

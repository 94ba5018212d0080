/*
 * Shows TimeDifferenceIndicator at plus five minutes with isGhost false.
 */
package nl.ns.component.planner.trip.content.time

import androidx.compose.runtime.Composable

@Composable
fun TimeDifferenceIndicatorPositiveRealtimeContent() {
    TimeDifferenceIndicator(minutes = 5L, isGhost = false)
}

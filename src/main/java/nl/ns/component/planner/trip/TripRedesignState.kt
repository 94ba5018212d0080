/*
 * Holds the two trip redesign flags, and both default to off.
 */
package nl.ns.component.planner.trip

internal data class TripRedesignState(
    val isRedesign: Boolean = false,
    val showRedesignToggle: Boolean = false
)

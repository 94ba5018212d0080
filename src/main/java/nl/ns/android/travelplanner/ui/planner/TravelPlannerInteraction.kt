/*
 * Holds the planner's plan and disruption click callbacks, which default to no-ops.
 */
package nl.ns.android.travelplanner.ui.planner

data class TravelPlannerInteraction(
    val onPlanClick: () -> Unit = {},
    val onDisruptionsClick: () -> Unit = {},
)

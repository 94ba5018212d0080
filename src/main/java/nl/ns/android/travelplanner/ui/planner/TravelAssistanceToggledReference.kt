/*
 * A private (Boolean) -> Unit callback that passes each toggle state to
 * TravelPlannerViewModel.onTravelAssistanceToggled.
 */
package nl.ns.android.travelplanner.ui.planner

private class TravelAssistanceToggledReference(private val receiver: TravelPlannerViewModel): (Boolean) -> Unit {
    override fun invoke(p1: Boolean) = receiver.onTravelAssistanceToggled(p1)
}

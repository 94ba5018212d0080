/*
 * A private callback that passes each NavigationResult.TravelPrefsChanged result to
 * TravelPlannerActivity.onTravelPrefsChanged, so the activity handles the changed travel
 * preferences.
 */
package nl.ns.android.travelplanner.ui.planner

import nl.ns.component.navigation.results.NavigationResult

private class TravelPrefsChangedReference(private val receiver: TravelPlannerActivity): (NavigationResult.TravelPrefsChanged) -> Unit {
    override fun invoke(p1: NavigationResult.TravelPrefsChanged) = receiver.onTravelPrefsChanged(p1)
}

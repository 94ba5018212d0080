/*
 * Forwards a travel-preferences result to the activity, and as a function type fits anywhere a
 * result callback is expected.
 */
package nl.ns.feature.planner.home

import nl.ns.component.navigation.results.NavigationResult

class TravelPrefsChangedHandler(private val activity: TravelPlannerActivity) :
    (NavigationResult.TravelPrefsChanged) -> Unit {

    override fun invoke(result: NavigationResult.TravelPrefsChanged) {
        activity.onTravelPrefsChanged(result)
    }
}

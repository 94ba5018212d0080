/*
 * A private (NavigationResult.Search) -> Unit callback that passes each search result to
 * TravelPlannerActivity.onLocationSelected.
 */
package nl.ns.android.travelplanner.ui.planner

import nl.ns.component.navigation.results.NavigationResult

private class LocationSelectedReference(private val receiver: TravelPlannerActivity): (NavigationResult.Search) -> Unit {
    override fun invoke(p1: NavigationResult.Search) = receiver.onLocationSelected(p1)
}

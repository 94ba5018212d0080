/*
 * Hands a search result from navigation back to the activity, which decides how to apply it.
 */
package nl.ns.feature.planner.home

import nl.ns.component.navigation.results.NavigationResult

class LocationSelectedHandler(private val activity: TravelPlannerActivity) :
    (NavigationResult.Search) -> Unit {

    override fun invoke(result: NavigationResult.Search) {
        activity.onSearchResult(result)
    }
}

/*
 * Forwards travel planner view model destinations to the activity; a newer destination cancels the
 * handling of one still in progress.
 */
package nl.ns.feature.planner.home

import kotlinx.coroutines.flow.collectLatest

class NavigationDestinationCollector(private val activity: TravelPlannerActivity) {
    suspend operator fun invoke() {
        activity.travelPlannerViewModel.navigationDestination.collectLatest {
            activity.navigate(it)
        }
    }
}

/*
 * Forwards each widget content view model destination to the activity's navigate, suspending while
 * the flow is collected.
 */
package nl.ns.feature.planner.home

import kotlinx.coroutines.flow.collectLatest

class NavigationDestinationCollectorSecond(private val activity: TravelPlannerActivity) {
    suspend operator fun invoke() {
        activity.widgetContentViewModel.navigationDestination.collectLatest {
            activity.navigate(it)
        }
    }
}

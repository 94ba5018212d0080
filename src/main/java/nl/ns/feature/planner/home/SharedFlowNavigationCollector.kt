/*
 * Routes each feedback widget destination to the navigation manager; invoke does not return while
 * collection continues.
 */
package nl.ns.feature.planner.home

import kotlinx.coroutines.flow.collectLatest

class SharedFlowNavigationCollector(private val activity: TravelPlannerActivity) {
    suspend operator fun invoke() {
        activity.feedbackWidgetViewModel.navDestination.collectLatest(activity.navigationManager::navigateTo)
    }
}

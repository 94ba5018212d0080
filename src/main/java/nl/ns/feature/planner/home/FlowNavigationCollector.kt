/*
 * Sends each favorite-stop widget destination to the activity's navigation manager; invoke
 * suspends for as long as it collects.
 */
package nl.ns.feature.planner.home

import kotlinx.coroutines.flow.collectLatest

class FlowNavigationCollector(private val activity: TravelPlannerActivity) {
    suspend operator fun invoke() {
        activity.favoriteStopWidgetsViewModel.navDestination.collectLatest(
            activity.navigationManager::navigateTo,
        )
    }
}

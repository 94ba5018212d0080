/*
 * Routes each transactions widget destination to the activity's navigation manager while the
 * calling coroutine keeps collecting.
 */
package nl.ns.feature.planner.home

import kotlinx.coroutines.flow.collectLatest

class SharedFlowNavigationCollectorSecond(private val activity: TravelPlannerActivity) {
    suspend operator fun invoke() {
        activity.transactionsWidgetViewModel.navDestination.collectLatest(activity.navigationManager::navigateTo)
    }
}

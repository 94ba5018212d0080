/*
 * Forwards each navigation destination emitted by the activity's view model to the activity while
 * the calling coroutine keeps collecting.
 */
package nl.ns.android.travelplanner.ui.planner

import kotlinx.coroutines.flow.collectLatest

internal class NavigationCollector(private val activity: TravelPlannerActivity) {

    suspend fun collect() {
        // collectLatest cancels a still-suspended navigate once a newer destination arrives.
        activity.viewModel.navigationDestination.collectLatest {
            navigate(activity, it)
        }
    }

    companion object {
        suspend fun navigate(
            activity: TravelPlannerActivity,
            destination: TravelPlannerNavigationDestination
        ) = activity.navigate(destination)
    }
}

/*
 * Sealed set of trip-list loading states, so a when over them can be exhaustive.
 */
package nl.ns.component.planner.trip.list.state

sealed class LoadingState {
    data object Idle : LoadingState()
    data object Loading : LoadingState()
    data object Refreshing : LoadingState()
}

/*
 * Collects the trip details view model's loading flow and passes each flag to a
 * LoadingDialogToggle that drives the progress dialog.
 */
package nl.ns.feature.planner.trip

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class LoadingStateObserver(private val fragment: TripDetailsFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.tripDetailsViewModel.loadingFlow
            .collectLatest(LoadingDialogToggle(fragment)::invoke)
    }
}

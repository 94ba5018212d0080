package nl.ns.component.map.ui.googlemaps

import kotlinx.coroutines.CoroutineScope

/**
 * Object that observes changes in the selected marker and updates the marker accordingly.
 *
 * This class collects selected marker changes from the [GoogleMapController] and triggers
 * updates for the displayed markers based on the currently selected marker.
 *
 * @property controller The [GoogleMapController] responsible for managing the map state and marker updates.
 */
internal class SelectedMarkerCollector(private val controller: GoogleMapController) {
    /**
     * Initializes the collector and starts observing the selected marker flow.
     *
     * This method collects the selected marker flow from the [GoogleMapController] and triggers the
     * [MarkerItemCollector] to update the displayed markers when the selected marker changes.
     *
     * @param coroutineScope The coroutine scope in which the flow collection runs.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // collect suspends until the flow completes, so this call never returns while the flow
        // stays active; the coroutineScope parameter is not used here, the caller's scope governs
        // cancellation.
        controller.mapState.selectedMarkerFlow.collect(MarkerItemCollector(controller))
    }
}

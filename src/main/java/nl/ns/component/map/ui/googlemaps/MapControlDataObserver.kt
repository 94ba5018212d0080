package nl.ns.component.map.ui.googlemaps

import kotlinx.coroutines.CoroutineScope

/**
 * Observer that listens to changes in [MapControlData] and updates the map controls accordingly.
 *
 * This class observes the [MapControlData] flow from the [GoogleMapController] and applies the changes
 * to the map's UI (e.g., gestures, marker selectability).
 *
 * @property controller The [GoogleMapController] responsible for managing the map's behavior and UI.
 */
internal class MapControlDataObserver(private val controller: GoogleMapController) {

    /**
     * Initializes the observer and starts collecting map control data.
     *
     * This method collects the [MapControlData] flow and triggers the [MapControlDataCollector] to
     * apply the received control data to the map.
     *
     * @param coroutineScope The coroutine scope in which the flow collection runs.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // Each emission reapplies every control, so the latest MapControlData fully decides
        // gestures and selectability; collection suspends until the flow ends.
        controller.mapState.mapControlData.collect(MapControlDataCollector(controller))
    }
}

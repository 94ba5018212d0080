package nl.ns.component.map.ui.googlemaps

import kotlinx.coroutines.CoroutineScope
import nl.ns.component.map.model.GoogleMapsMarkerItem
import nl.ns.component.map.model.MarkerItem
import nl.ns.component.map.model.MarkerType
import timber.log.Timber

/**
 * A class responsible for updating markers on the map based on the provided [markerItems].
 *
 * This class iterates over all marker types and updates the corresponding markers using the
 * marker cluster managers. It adds and removes markers based on the difference between
 * the current markers on the map and the new set of markers provided.
 *
 * @property markerItems A map containing lists of [GoogleMapsMarkerItem] organized by their [MarkerType].
 * @property controller The [GoogleMapController] responsible for controlling the map's behavior.
 */
internal class MarkersUpdater(
    private val markerItems: Map<MarkerType, List<GoogleMapsMarkerItem<MarkerItem>>>,
    private val controller: GoogleMapController
) {

    /**
     * Initializes and updates the markers on the map based on the [markerItems].
     *
     * This method iterates through all marker types and updates their corresponding markers on the map.
     * It compares the current markers with the new ones and applies the necessary changes (add or remove).
     *
     * @param coroutineScope The coroutine scope the update runs in; its class name is used in log messages.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        Timber.d(
            coroutineScope::class.simpleName,
            "Update markers, ${markerItems.size} types:"
        )

        // Iterates over types with render data, not over markerItems, so types in markerItems
        // without render data are ignored.
        controller.mapState.markerRenderDatas.keys.forEach { markerType ->
            val clusterManager = controller.clusterManagers[markerType]
            if (clusterManager != null) {
                // A type absent from markerItems is treated as empty and all its items are
                // cleared.
                val newItems = markerItems[markerType].orEmpty()

                if (newItems.isEmpty()) clusterManager.clearItems()
                else {
                    val currentItems = controller.itemMarkerMap[markerType].orEmpty()
                    // Example: current [A, B], new [B, C] adds C and removes A, leaving B
                    // untouched.
                    val itemsToAdd: List<GoogleMapsMarkerItem<MarkerItem>> = newItems.filterNot { it in currentItems }

                    // The new list is turned into a set so each removal check is a hash lookup
                    // rather than a list scan.
                    val itemsToRemove = currentItems - newItems.toSet()

                    clusterManager.removeItems(itemsToRemove)
                    clusterManager.addItems(itemsToAdd)
                }
                // Stored after the add and remove steps so the next update diffs against what was
                // just applied.
                controller.itemMarkerMap[markerType] = newItems
                // Reclustering is needed for the added or removed items to show up on the map.
                clusterManager.cluster()
            } else {
                // Missing cluster managers are logged and skipped; the stored items for that type
                // stay unchanged.
                Timber.w(
                    coroutineScope::class.simpleName,
                    "No clusterManager for type $markerType"
                )
            }
        }
    }
}

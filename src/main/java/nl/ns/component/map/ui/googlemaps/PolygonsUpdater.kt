package nl.ns.component.map.ui.googlemaps

import kotlinx.coroutines.CoroutineScope
import nl.ns.component.map.model.GoogleMapsZoneModel

/**
 * A class responsible for managing and updating polygon (zone) overlays on the Google Map.
 *
 * This class updates the polygons (zones) on the map based on the provided list of [GoogleMapsZoneModel].
 * It adds new zones that are not already present and removes zones that are no longer needed from the map.
 *
 * @property zoneModels The zones to show; null or empty removes all zones.
 * @property controller The [GoogleMapController] responsible for controlling the map's behavior.
 */
internal class PolygonsUpdater(
    private val zoneModels: List<GoogleMapsZoneModel>?,
    private val controller: GoogleMapController
) {

    /**
     * Initializes and updates the polygon overlays on the map based on the provided list of [GoogleMapsZoneModel].
     *
     * This method iterates through the provided zone models and adds or removes polygons as needed.
     * Polygons that are no longer necessary will be removed, while new polygons are added to the map.
     *
     * @param coroutineScope The coroutine scope the update runs in.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        if (!zoneModels.isNullOrEmpty()) {
            // Equality decides matches, so a changed zone is removed and recreated rather than
            // updated in place.
            val outdatedPairs = controller.zonePolygonPairs.filterNot { it in zoneModels }
            val newPairs = zoneModels.filterNot { it in controller.zonePolygonPairs }

            controller.zonePolygonPairs.removeAll(outdatedPairs)
            controller.zonePolygonPairs.addAll(newPairs)

            // One zone can produce several polygons, so the results are flattened into a single
            // list.
            val newMapPolygons = newPairs.flatMap {
                controller.createZonePolygons(it)
            }

            // Clearing by zoneId removes every polygon in that zone's collection.
            outdatedPairs.forEach { zoneData ->
                controller.polygonManager.getCollection(zoneData.zoneId)?.clear()
            }

            // Added after the clears so a zone that keeps its zoneId across a change still shows
            // its new polygons.
            newMapPolygons.forEach { pair ->
                pair.first.addPolygon(pair.second)
            }
        } else {
            // Null or empty input clears every tracked zone and empties the tracking list.
            controller.zonePolygonPairs.forEach { lineData ->
                controller.polygonManager.getCollection(lineData.zoneId)?.clear()
            }
            controller.zonePolygonPairs.clear()
        }
    }
}

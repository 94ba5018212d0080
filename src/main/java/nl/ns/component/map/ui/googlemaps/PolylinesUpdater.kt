package nl.ns.component.map.ui.googlemaps

import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.collections.PolylineManager
import kotlinx.coroutines.CoroutineScope
import nl.ns.lib.map.domain.LineData

/**
 * A class responsible for managing and updating the polylines (lines) on the Google Map.
 *
 * This class processes the provided list of [LineData] and updates the polylines on the map by
 * adding new ones and removing those that are no longer needed.
 *
 * @property lineDatas The line data to show; null or empty removes all lines.
 * @property controller The [GoogleMapController] responsible for controlling the map's behavior.
 */
internal class PolylinesUpdater(
    private val lineDatas: List<LineData>?,
    private val controller: GoogleMapController
) {

    /**
     * Initializes and updates the polylines on the map based on the provided list of [LineData].
     *
     * This method adds new polylines that are not already present on the map and removes any polylines
     * that are no longer needed from the previous list.
     *
     * @param coroutineScope The coroutine scope the update runs in.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        if (!lineDatas.isNullOrEmpty()) {
            // Membership uses equals, so a LineData whose fields changed counts as outdated and is
            // redrawn as new.
            val outdatedPairs = controller.linePolylinePairs.filterNot { it in lineDatas }
            val newPairs = lineDatas.filterNot { it in controller.linePolylinePairs }

            // Bookkeeping is updated before the map, so linePolylinePairs reflects the requested
            // state even while collections are still being cleared or filled.
            controller.linePolylinePairs.removeAll(outdatedPairs)
            controller.linePolylinePairs.addAll(newPairs)

            val newMapLines: List<Pair<PolylineManager.Collection, PolylineOptions>> =
                newPairs.map { controller.createPolyline(it) }

            // Clearing by id empties the whole collection for that id; a missing collection is
            // skipped.
            outdatedPairs.forEach { lineData ->
                controller.polylineManager.getCollection(lineData.id)?.clear()
            }

            // New polylines are added after outdated ones are cleared, so a line removed and
            // re-added under the same id ends up drawn.
            newMapLines.forEach { pair ->
                pair.first.addPolyline(pair.second)
            }
        } else {
            // Null or empty input removes every tracked line, then forgets them all.
            controller.linePolylinePairs.forEach { lineData ->
                controller.polylineManager.getCollection(lineData.id)?.clear()
            }
            controller.linePolylinePairs.clear()
        }
    }
}

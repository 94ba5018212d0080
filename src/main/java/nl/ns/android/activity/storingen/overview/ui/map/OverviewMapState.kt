/*
 * Holds the three states of the overview map, and only Success carries data: track coordinate
 * lists, the disruptions and the prepared map data.
 */
package nl.ns.android.activity.storingen.overview.ui.map

import com.google.android.gms.maps.model.LatLng
import nl.ns.lib.disruption.domain.model.Disruption

sealed class OverviewMapState {
    data object Loading : OverviewMapState()
    data class Success(val tracks: List<List<LatLng>>, val disruptions: List<Disruption>, val mapData: DisruptionOverviewMapData) : OverviewMapState()
    data object Error : OverviewMapState()
}

/*
 * Models the overview map's three states. Only Success carries data: track polylines as coordinate
 * lists, the disruptions, and the data handed to the map.
 */
package nl.ns.feature.disruptions.overview.map

import com.google.android.gms.maps.model.LatLng
import nl.ns.lib.disruption.domain.model.Disruption

sealed class OverviewMapState {

    data object Error : OverviewMapState()

    data object Loading : OverviewMapState()

    data class Success(
        val tracks: List<List<LatLng>>,
        val disruptions: List<Disruption>,
        val mapData: DisruptionOverviewMapData
    ) : OverviewMapState()
}

/*
 * Represents the detail map as loading, failed, or loaded with the disruption, its track polylines
 * and the prepared map data.
 */
package nl.ns.feature.disruptions.map.compose.data

import com.google.android.gms.maps.model.LatLng
import nl.ns.lib.disruption.domain.model.Disruption

sealed class DetailMapState {
    data object Loading : DetailMapState()

    data class Success(
        val disruption: Disruption,
        val tracks: List<List<LatLng>>,
        val mapData: DisruptionDetailMapData
    ) : DetailMapState()

    data object Error : DetailMapState()
}

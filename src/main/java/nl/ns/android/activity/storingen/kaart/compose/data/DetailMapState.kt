/*
 * Models the detail map screen as loading, error, or a success carrying the disruption, its track
 * coordinate lists and the prepared map data.
 */
package nl.ns.android.activity.storingen.kaart.compose.data

import com.google.android.gms.maps.model.LatLng

import nl.ns.lib.disruption.domain.model.Disruption

sealed class DetailMapState {

    object Loading : DetailMapState()

    object Error : DetailMapState()

    data class Success(
        val disruption: Disruption,
        val tracks: List<List<LatLng>>,
        val mapData: DisruptionDetailMapData,
    ) : DetailMapState()
}

/*
 * Emits the stations closest to the device's coarse location. GetStations is wrapped as a flow
 * that loads the list once, and combine pairs it with the latest location. Nothing is emitted
 * until both flows have produced a value; after that, each new location emits a new result. Each
 * result is filtered, sorted by distance and cut to maxCount.
 */
package nl.ns.lib.places.data.station

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.combine
import nl.ns.framework.coordinates.LatLng
import nl.ns.lib.locations.Station
import nl.ns.lib.locations.stations.GetStations
import nl.ns.lib.places.station.GetNearestStations
import nl.ns.lib.places.utils.GetCoarseLocation

internal class DefaultGetNearestStations(
    private val getCoarseLocation: GetCoarseLocation,
    private val getStations: GetStations,
) : GetNearestStations {

    private fun List<Station>.sortedByDistanceTo(location: LatLng): List<Station> {
        return sortedBy { LatLng(it.latitude, it.longitude).distanceToInKm(location) }
    }

    override fun invoke(
        travelAssistanceOnly: Boolean,
        maxCount: Int,
    ): Flow<List<Station>> {
        return combine(
            flow = getCoarseLocation(),
            flow2 = getStations::invoke.asFlow(),
        ) { location, stations ->
            stations.filter { !travelAssistanceOnly || it.hasTravelAssistance }
                .sortedByDistanceTo(
                    location = location,
                )
                .take(n = maxCount)
        }
    }
}

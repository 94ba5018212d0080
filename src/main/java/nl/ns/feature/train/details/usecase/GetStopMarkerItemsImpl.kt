/*
 * Turns a trip leg into map markers for its first and last stop, each with a position, a display
 * name and a direction taken from the angle toward its adjacent stop on the leg. invoke passes the
 * origin and the destination through processStop, which finds the neighbor, computes the angle and
 * hands off to createStopMarkerItem. Stops without coordinates yield no marker.
 */
package nl.ns.feature.train.details.usecase

import com.google.android.gms.maps.model.LatLng
import nl.ns.feature.train.details.views.map.stops.TrainStopMarkerItem
import nl.ns.feature.train.details.views.map.stops.TrainStopMarkerItem.TrainStopType
import nl.ns.feature.train.details.views.map.stops.TrainStopMarkerItem.TrainStopType.ARRIVAL
import nl.ns.feature.train.details.views.map.stops.TrainStopMarkerItem.TrainStopType.DEPARTURE
import nl.ns.lib.locations.UicCode
import nl.ns.lib.locations.stations.GetStationByUicCode
import nl.ns.core.travelplanner.domain.model.Leg
import nl.ns.core.travelplanner.domain.model.TripNode

internal class GetStopMarkerItemsImpl(
    private val getStationByCode: GetStationByUicCode,
    private val getTrainStopDirection: GetTrainStopDirection,
    private val calculateStopMarkerAngle: CalculateStopMarkerAngle
) : GetStopMarkerItems {

    /**
     * Returns 0 when there is no neighbor. Otherwise a departure passes the neighbor as the next
     * point and an arrival passes it as the previous one, so the angle follows the direction of
     * travel.
     */
    private fun calculateAngle(
        currentLatLng: LatLng,
        neighborLatLng: LatLng?,
        stopType: TrainStopType
    ): Int {
        neighborLatLng ?: return 0
        return when (stopType) {
            DEPARTURE -> calculateStopMarkerAngle(
                previousLatLng = null,
                currentLatLng = currentLatLng,
                nextLatLng = neighborLatLng
            )

            ARRIVAL -> calculateStopMarkerAngle(
                previousLatLng = neighborLatLng,
                currentLatLng = currentLatLng,
                nextLatLng = null
            )
        }
    }

    private fun Double?.toLatLng(lng: Double?): LatLng? {
        if (this == null || lng == null) return null
        return LatLng(this, lng)
    }

    private suspend fun createStopMarkerItem(
        stopNode: TripNode,
        trainStopType: TrainStopType,
        angle: Int
    ): TrainStopMarkerItem? {
        // Missing coordinates give no marker rather than one at a default position.
        val latitude = stopNode.latitude ?: return null
        val longitude = stopNode.longitude ?: return null

        val uicCode = stopNode.uicCode
            ?.let { UicCode.toUicCodeOrNull(it) }

        val name = getNameForStop(uicCode, stopNode.name)

        val latLng = LatLng(latitude, longitude)
        return TrainStopMarkerItem(
            name = name,
            location = latLng,
            tripNode = stopNode,
            trainStopType = trainStopType,
            trainStopDirection = getTrainStopDirection(angle)
        )
    }

    /**
     * Prefers the station's middle name looked up by UIC code, then the node's own name, then an
     * empty string, so the result is never null.
     */
    private suspend fun getNameForStop(uicCode: UicCode?, defaultName: String?) =
        uicCode?.let { getStationByCode(it)?.names?.middle }
            ?: defaultName
            ?: ""

    private suspend fun processStop(
        stopNode: TripNode,
        stopType: TrainStopType,
        leg: Leg
    ): TrainStopMarkerItem? {
        // Matches on UIC code and takes the first hit. With no match the index is -1, so a
        // departure falls back to the first stop as its neighbor and an arrival gets none.
        val currentIndex = leg.stops.indexOfFirst { it.uicCode == stopNode.uicCode }
        val neighbor = when (stopType) {
            DEPARTURE -> leg.stops.getOrNull(currentIndex + 1)
            ARRIVAL -> leg.stops.getOrNull(currentIndex - 1)
        }
        val currentLatLng = stopNode.run { latitude.toLatLng(longitude) } ?: return null
        val neighborLatLng = neighbor?.run { latitude.toLatLng(longitude) }
        val angle = calculateAngle(currentLatLng, neighborLatLng, stopType)
        return createStopMarkerItem(stopNode, stopType, angle)
    }


    override suspend fun invoke(leg: Leg): List<TrainStopMarkerItem> {
        val result = mutableListOf<TrainStopMarkerItem>()
        // Origin is added before destination, so a full result holds the departure marker first;
        // either may be absent.
        processStop(leg.origin, DEPARTURE, leg)?.let { result.add(it) }
        processStop(leg.destination, ARRIVAL, leg)?.let { result.add(it) }
        return result
    }
}

/*
 * Holds one trip's stops, map features, ids and accessibility flags; only routeId has no default
 * value.
 */
package nl.ns.lib.btm.domain.trip.model

import nl.ns.lib.departures.domain.btm.BtmStop
import nl.ns.lib.departures.domain.btm.BtmStopType

data class BtmTrip(
    val stops: List<BtmStop> = listOf(),
    val featureCollection: FeatureCollection = FeatureCollection(),
    val realtimeTripId: String? = null,
    val tripHeadsign: String? = null,
    val tripShortName: String? = null,
    val routeId: String,
    val isWheelchairAccessible: Boolean = false,
    val isBikesAllowed: Boolean = false,
) {
    /**
     * Returns the first stop with a matching type, or null when no stop matches.
     */
    fun findStop(btmStopType: BtmStopType): BtmStop? = stops.find { it.stopType == btmStopType }
}

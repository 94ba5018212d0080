/*
 * Holds one departure read from JSON. The trip id, headsign and planned departure and arrival
 * times must be present; every other field defaults to null when absent.
 */
package nl.ns.lib.departures.data.model.btm

import nl.ns.framework.json.JsonClass

@JsonClass
data class BtmDepartureTimeResponse(
    val realtimeTripId: String,
    val agencyName: String? = null,
    val routeShortName: String? = null,
    val routeId: String? = null,
    val routeColor: String? = null,
    val routeUrl: String? = null,
    val direction: String? = null,
    val headsign: String,
    val routeType: String? = null,
    val plannedDeparture: String,
    val actualDeparture: String? = null,
    val plannedArrival: String,
    val actualArrival: String? = null,
)

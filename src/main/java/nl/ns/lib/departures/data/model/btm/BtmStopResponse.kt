/*
 * Describes one stop as received in a JSON response: name, coordinates, planned and actual times
 * kept as unparsed strings, status, route names and accessibility data.
 */
package nl.ns.lib.departures.data.model.btm

import nl.ns.framework.json.JsonClass

/**
 * Only stopName, lat, lng and wheelchairBoarding must be passed; status and stopType default to
 * UNKNOWN and IRRELEVANT when left out, but an explicit null stays null.
 */
@JsonClass
data class BtmStopResponse(
    val stopName: String,
    val stopCode: String? = null,
    val lat: Double,
    val lng: Double,
    val type: BtmPlaceTypeResponse? = null,
    val plannedArrival: String? = null,
    val plannedDeparture: String? = null,
    val actualArrival: String? = null,
    val actualDeparture: String? = null,
    val status: BtmStopStatusResponse? = BtmStopStatusResponse.UNKNOWN,
    val routeShortNames: List<String>? = null,
    val wheelchairBoarding: Boolean,
    val visuallyAccessible: String? = null,
    val disabledAccessible: String? = null,
    val stopType: BtmStopTypeResponse? = BtmStopTypeResponse.IRRELEVANT,
)

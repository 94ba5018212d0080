/*
 * Wraps a required list of departure times with a stop that may be null.
 */
package nl.ns.lib.departures.data.model.btm

import nl.ns.framework.json.JsonClass

@JsonClass
data class DepartureTimesForBtmStopResponse(
    val departureTimes: List<BtmDepartureTimeResponse>,
    val stop: BtmStopResponse?,
)

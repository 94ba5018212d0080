/*
 * Holds departure times for one optional stop and returns copies of them tagged with it.
 */
package nl.ns.lib.departures.domain.btm

import nl.ns.framework.json.JsonClass

@JsonClass
data class DepartureTimesForBtmStop(
    val departureTimes: List<BtmDepartureTime>,
    val stop: BtmStop?
) {
    fun toDepartureTimesWithStop(): List<BtmDepartureTime> = departureTimes.map { it.copy(stop = stop) }
}

/*
 * Abstraction that loads trips for a realtime trip id as domain models.
 */
package nl.ns.lib.btm.data.trip

import nl.ns.lib.btm.domain.trip.model.BtmTrip

interface BtmTripsApiSource {

    suspend fun getBtmTrips(realTimeTripId: String): List<BtmTrip>
}

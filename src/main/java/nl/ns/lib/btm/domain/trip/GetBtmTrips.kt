/*
 * Invokable contract that turns one realtime trip id into a Result holding a list of trips.
 */
package nl.ns.lib.btm.domain.trip

import nl.ns.lib.btm.domain.trip.model.BtmTrip

interface GetBtmTrips {
    suspend operator fun invoke(realTimeTripId: String): Result<List<BtmTrip>>
}

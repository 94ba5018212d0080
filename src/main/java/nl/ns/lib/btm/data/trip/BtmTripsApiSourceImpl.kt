/*
 * Fetches trips through the Retrofit service and maps each response into a domain BtmTrip.
 */
package nl.ns.lib.btm.data.trip

import nl.ns.lib.btm.data.trip.mapper.toBtmTrip
import nl.ns.lib.btm.domain.trip.model.BtmTrip

internal class BtmTripsApiSourceImpl(private val service: BtmTripsApiService) : BtmTripsApiSource {

    /**
     * A null representation or null payload yields an empty list instead of an error.
     */
    override suspend fun getBtmTrips(realTimeTripId: String): List<BtmTrip> =
        service.getTrips(realTimeTripId)?.payload?.map { it.toBtmTrip() }.orEmpty()
}

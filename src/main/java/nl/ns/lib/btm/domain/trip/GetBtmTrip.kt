/*
 * Contract for loading one trip, by realtime id or by detail link, each returning a Result.
 */
package nl.ns.lib.btm.domain.trip

import nl.ns.lib.btm.domain.trip.model.BtmTrip

interface GetBtmTrip {
    suspend fun fromId(realtimeTripId: String): Result<BtmTrip>

    suspend fun fromUrl(detailLink: String): Result<BtmTrip>
}

/*
 * Looks up departure times for a navigable location's stop code, starting from the current moment
 * in the default zone. The result is wrapped in a Result. Any thrown exception becomes an unknown
 * server error, so callers handle failures as values instead of catching them.
 */
package nl.ns.android.welnetia.domain.btm

import java.time.ZonedDateTime
import nl.ns.android.util.DateTimeUtil
import nl.ns.lib.departures.domain.btm.BtmDepartureTime
import nl.ns.lib.departures.domain.repository.DepartureRepository
import nl.ns.lib.domain_common.Result
import nl.ns.lib.domain_common.ServerErrorEntity
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation

class GetBTMDepartureTimes(
    private val departureRepository: DepartureRepository
) {
    suspend fun getBtmDepartureTimes(
        welneTiaLocation: WelneTiaLocation.NavigatableLocation
    ): Result<List<BtmDepartureTime>> {
        return try {
            val code = welneTiaLocation.stopCode
            val time = ZonedDateTime.now(DateTimeUtil.DEFAULT_ZONE_ID)
            val result = departureRepository.getBtmDepartureTimes(code, time)
            Result.Success(data = result)
        } catch (e: Exception) {
            Result.Error(ServerErrorEntity.Unknown(e))
        }
    }
}

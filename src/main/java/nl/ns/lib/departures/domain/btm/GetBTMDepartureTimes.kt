/*
 * Fetches departure times for a navigatable location's stop code from the repository, using the
 * current time in the mapper's default zone. Any exception is caught and returned as an unknown
 * server error Result instead of being thrown.
 */
package nl.ns.lib.departures.domain.btm

import java.time.ZonedDateTime

import nl.ns.framework.result.Result
import nl.ns.framework.result.ServerErrorEntity
import nl.ns.lib.departures.domain.repository.DepartureRepository
import nl.ns.lib.departures.domain.trainjourney.LegacyDateTimeMapper
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation

class GetBTMDepartureTimes(
    private val departureRepository: DepartureRepository
) {
    suspend fun getBtmDepartureTimes(welneTiaLocation: WelneTiaLocation.NavigatableLocation): Result<List<BtmDepartureTime>> =
        try {
            // The query time is taken on each call, so every call asks for departures from that
            // moment.
            val result = departureRepository.getBtmDepartureTimes(
                welneTiaLocation.stopCode,
                ZonedDateTime.now(LegacyDateTimeMapper.DEFAULT_ZONE_ID)
            )

            Result.Success(result)
        } catch (e: Exception) {
            Result.Error(ServerErrorEntity.Unknown(e))
        }
}

/*
 * Implements GetBTMDepartureTimes by filling in a missing date with the current time, asking the
 * repository for departure times and wrapping the outcome in a Result.
 */
package nl.ns.lib.departures.data.usecase

import java.time.ZonedDateTime
import nl.ns.framework.logging.LogNes
import nl.ns.lib.departures.domain.btm.BtmDepartureTime
import nl.ns.lib.departures.domain.btm.BtmDepartureTimeDirection
import nl.ns.lib.departures.domain.repository.DepartureRepository
import nl.ns.lib.departures.domain.trainjourney.LegacyDateTimeMapper
import nl.ns.lib.departures.domain.usecase.GetBTMDepartureTimes

internal class GetBTMDepartureTimesImpl(
    private val departureRepository: DepartureRepository
) : GetBTMDepartureTimes {
    override suspend fun invoke(
        stopCode: String,
        date: ZonedDateTime?,
        route: String?,
        direction: BtmDepartureTimeDirection?
    ): Result<List<BtmDepartureTime>> = try {
        // A null date means now, taken in LegacyDateTimeMapper.DEFAULT_ZONE_ID rather than in the
        // device's zone.
        val departureDate = date ?: ZonedDateTime.now(LegacyDateTimeMapper.DEFAULT_ZONE_ID)
        Result.success(
            departureRepository.getBtmDepartureTimes(
                stopCode = stopCode,
                date = departureDate,
                route = route,
                direction = direction
            )
        )
    } catch (e: Exception) {
        // An exception thrown anywhere in the try block is logged as a warning and returned as
        // Result.failure instead of propagating.
        LogNes.w(e, "Failed to get BTM departure times")
        Result.failure(e)
    }
}

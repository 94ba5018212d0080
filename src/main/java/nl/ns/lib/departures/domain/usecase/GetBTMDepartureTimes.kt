/*
 * A use case for BTM departures with a stop code that cannot be null.
 */
package nl.ns.lib.departures.domain.usecase

import java.time.ZonedDateTime
import nl.ns.lib.departures.domain.btm.BtmDepartureTime
import nl.ns.lib.departures.domain.btm.BtmDepartureTimeDirection

/**
 * BTM departures of a stop; failures are returned inside Result rather than thrown.
 */
interface GetBTMDepartureTimes {
    /**
     * A null date or a null filter is allowed here.
     */
    suspend operator fun invoke(
        stopCode: String,
        date: ZonedDateTime?,
        route: String?,
        direction: BtmDepartureTimeDirection?,
    ): Result<List<BtmDepartureTime>>
}

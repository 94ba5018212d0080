/*
 * Arrivals and departures take an Int UIC code and wrap failures in kotlin.Result. BTM departures
 * take a nullable stop code instead.
 */
package nl.ns.lib.departures.domain.repository

import java.time.ZonedDateTime
import nl.ns.lib.departures.domain.btm.BtmDepartureTime
import nl.ns.lib.departures.domain.btm.BtmDepartureTimeDirection
import nl.ns.lib.departures.domain.train.DepartureTime

interface DepartureRepository {

    /**
     * Failures come back inside the Result instead of being thrown.
     */
    suspend fun getArrivalTimes(stationUicCode: Int, language: String): Result<List<DepartureTime>>

    /**
     * Failures are thrown, not wrapped; a null stop code, route or direction is passed on as absent.
     */
    suspend fun getBtmDepartureTimes(
        stopCode: String?,
        date: ZonedDateTime,
        route: String? = null,
        direction: BtmDepartureTimeDirection? = null,
    ): List<BtmDepartureTime>

    suspend fun getDepartureTimes(stationUicCode: Int, language: String): Result<List<DepartureTime>>
}

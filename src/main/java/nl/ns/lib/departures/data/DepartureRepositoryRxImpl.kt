/*
 * Exposes BTM departure times as RxJava Singles, converting each stop entry in the response
 * payload to a domain object. Errors from the API travel through the Single's error channel rather
 * than being caught here.
 */
package nl.ns.lib.departures.data

import io.reactivex.Single
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import nl.ns.lib.departures.data.api.btm.BtmApiServiceRx
import nl.ns.lib.departures.data.mapper.btm.toDepartureTimesForBtmStop
import nl.ns.lib.departures.data.model.btm.BtmDepartureTimesResponse
import nl.ns.lib.departures.data.model.btm.DepartureTimesForBtmStopResponse
import nl.ns.lib.departures.domain.btm.DepartureTimesForBtmStop
import nl.ns.lib.departures.domain.repository.DepartureRepositoryRx

class DepartureRepositoryRxImpl(
    private val btmApiRx: BtmApiServiceRx,
) : DepartureRepositoryRx {
    override fun getDepartureTimesLatestRx(stopCode: String?): Single<List<DepartureTimesForBtmStop>> {
        return btmApiRx.getDepartureTimesLatest(stopCode)
            .map(::mapLatestResponse)
    }

    override fun getDepartureTimesRx(
        stopCode: String?,
        date: ZonedDateTime?,
        route: String?,
        direction: String?,
    ): Single<List<DepartureTimesForBtmStop>> {
        // A null date is passed on as null. ISO_DATE_TIME keeps fractional seconds and appends a
        // bracketed region ID when the zone is not a plain offset.
        return btmApiRx.getDepartureTimes(
            stopCode,
            date?.format(DateTimeFormatter.ISO_DATE_TIME),
            route,
            direction,
        ).map(::mapResponse)
    }

    /**
     * Each payload entry becomes one DepartureTimesForBtmStop, so the list order follows the
     * payload order.
     */
    private fun mapResponse(response: BtmDepartureTimesResponse): List<DepartureTimesForBtmStop> =
        response.payload.map(DepartureTimesForBtmStopResponse::toDepartureTimesForBtmStop)

    private fun mapLatestResponse(response: BtmDepartureTimesResponse): List<DepartureTimesForBtmStop> =
        response.payload.map(DepartureTimesForBtmStopResponse::toDepartureTimesForBtmStop)
}

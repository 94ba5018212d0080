/*
 * Implements DepartureRepository by delegating each lookup to one backend API and unwrapping its
 * payload into a plain list.
 */
package nl.ns.android.welnetia.data.repo

import java.time.ZonedDateTime
import nl.ns.android.commonandroid.utils.extentions.getIsoDateTimeString
import nl.ns.android.domein.btm.departuretimes.MultipleDepartureTimes
import nl.ns.android.service.backendapis.btm.BtmApiSuspend
import nl.ns.android.service.backendapis.reisinfo.ReisInfoCoroutineApiService
import nl.ns.lib.departures.domain.btm.DepartureTime

class DepartureRepositoryImpl(
    private val btmApi: BtmApiSuspend,
    private val reisInfoApi: ReisInfoCoroutineApiService
) : DepartureRepository {

    override suspend fun getBtmDepartureTimes(
        stopCode: String?,
        date: ZonedDateTime
    ): List<DepartureTime> {
        // The moment goes out as an ISO date-time string; the stop code is passed on as given,
        // null included.
        val departureTimesSnellined = btmApi.getDepartureTimes(stopCode, date.getIsoDateTimeString())

        // Any payload that is not MultipleDepartureTimes makes this cast throw ClassCastException
        // rather than return an empty list.
        return (departureTimesSnellined.payload as MultipleDepartureTimes).departureTimes
    }

    override suspend fun getDepartureTimes(
        uicCode: Int,
        languageCode: String
    ): List<nl.ns.lib.departures.domain.train.DepartureTime> {
        val departures = reisInfoApi.getDepartureTimes(uicCode.toString(), languageCode)
        // A null response, payload or departure list yields an empty list instead of an error.
        return departures?.payload?.departureTimes  ?: emptyList()
    }
}

/*
 * Declares suspending lookups of BTM departures by stop code and moment, and of train departures
 * by UIC code and language.
 */
package nl.ns.android.welnetia.data.repo

import java.time.ZonedDateTime
import nl.ns.lib.departures.domain.btm.DepartureTime

interface DepartureRepository {

    suspend fun getBtmDepartureTimes(stopCode: String?, date: ZonedDateTime): List<DepartureTime>

    suspend fun getDepartureTimes(uicCode: Int, languageCode: String): List<nl.ns.lib.departures.domain.train.DepartureTime>
}

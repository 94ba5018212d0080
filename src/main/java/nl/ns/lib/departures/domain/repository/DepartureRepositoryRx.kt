/*
 * Declares an RxJava contract that loads BTM stop departure times as a Single list. It is
 * deprecated in favour of the coroutine-based DepartureRepository.
 */
package nl.ns.lib.departures.domain.repository

import io.reactivex.Single
import java.time.ZonedDateTime
import nl.ns.lib.departures.domain.btm.DepartureTimesForBtmStop

@Deprecated(
    "Refactor to use coroutines",
    ReplaceWith("DepartureRepository", "nl.ns.lib.departures.domain.repository.DepartureRepository")
)
interface DepartureRepositoryRx {

    fun getDepartureTimesLatestRx(
        stopCode: String?
    ): Single<List<DepartureTimesForBtmStop>>

    /**
     * Every filter parameter is nullable.
     */
    fun getDepartureTimesRx(
        stopCode: String?,
        date: ZonedDateTime?,
        route: String?,
        direction: String?
    ): Single<List<DepartureTimesForBtmStop>>
}

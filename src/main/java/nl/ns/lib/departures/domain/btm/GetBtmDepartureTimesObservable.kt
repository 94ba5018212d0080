/*
 * Adapts the flow-based departure times source to an RxJava 2 Observable, passing the stop code
 * and repeat interval through unchanged.
 */
package nl.ns.lib.departures.domain.btm

import io.reactivex.Observable
import kotlinx.coroutines.rx2.asObservable

class GetBtmDepartureTimesObservable(
    private val getBtmDepartureTimes: GetBTMDepartureTimesFlow
) {
    operator fun invoke(
        stopCode: String,
        repeatEvery: Long = 60_000L
    ): Observable<List<BtmDepartureTime>> {
        return getBtmDepartureTimes(stopCode, repeatEvery)
            .asObservable()
    }
}

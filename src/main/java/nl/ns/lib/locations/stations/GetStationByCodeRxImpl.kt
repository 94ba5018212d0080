/*
 * Adapts the suspending code lookup to RxJava, wrapping the raw string in StationCode.
 */
package nl.ns.lib.locations.stations

import io.reactivex.Maybe
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.rxMaybe
import nl.ns.lib.locations.Station
import nl.ns.lib.locations.StationCode

internal class GetStationByCodeRxImpl(
    private val delegate: GetStationByCode,
    private val defaultDispatcher: CoroutineDispatcher
) : GetStationByCodeRx {

    /**
     * Runs on defaultDispatcher at each subscription, and a null result completes the Maybe empty.
     */
    override fun invoke(code: String): Maybe<Station> = rxMaybe(defaultDispatcher) {
        delegate.invoke(StationCode(code))
    }
}

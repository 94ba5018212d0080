/*
 * Adapts the suspending name lookup to RxJava, passing the name through unchanged.
 */
package nl.ns.lib.locations.stations

import io.reactivex.Maybe
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.rxMaybe
import nl.ns.lib.locations.Station

internal class GetStationByNameRxImpl(
    private val delegate: GetStationByName,
    private val defaultDispatcher: CoroutineDispatcher
) : GetStationByNameRx {

    /**
     * Runs on defaultDispatcher at each subscription, and no match completes the Maybe empty.
     */
    override fun invoke(name: String): Maybe<Station> = rxMaybe(defaultDispatcher) {
        delegate.invoke(name)
    }
}

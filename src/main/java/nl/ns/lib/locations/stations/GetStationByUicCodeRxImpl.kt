/*
 * Exposes the suspending station lookup by UIC code as an RxJava Maybe that runs on the given
 * dispatcher.
 */
package nl.ns.lib.locations.stations

import io.reactivex.Maybe
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.rxMaybe
import nl.ns.lib.locations.Station
import nl.ns.lib.locations.UicCode

internal class GetStationByUicCodeRxImpl(
    private val delegate: GetStationByUicCode,
    private val defaultDispatcher: CoroutineDispatcher,
) : GetStationByUicCodeRx {

    override fun invoke(uicCode: Int): Maybe<Station> = rxMaybe(defaultDispatcher) {
        // The raw Int is converted to a UicCode first; a null result completes the Maybe without a
        // value.
        delegate(UicCode.toUicCode(uicCode))
    }
}

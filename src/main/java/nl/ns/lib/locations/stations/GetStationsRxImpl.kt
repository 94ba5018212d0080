/*
 * Adapts the suspending station list to an RxJava Single; rxSingle runs the delegate on the
 * dispatcher anew for each subscription.
 */
package nl.ns.lib.locations.stations

import io.reactivex.Single
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.rxSingle
import nl.ns.lib.locations.Station

internal class GetStationsRxImpl(
    private val delegate: GetStations,
    private val defaultDispatcher: CoroutineDispatcher,
) : GetStationsRx {

    override operator fun invoke(): Single<List<Station>> = rxSingle(defaultDispatcher) {
        // Exceptions from the delegate reach subscribers as onError.
        delegate()
    }
}

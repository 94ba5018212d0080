/*
 * Exposes the coroutine last-location lookup as an RxJava Maybe for callers not yet using
 * coroutines.
 */
package nl.ns.lib.userlocation.domain

import io.reactivex.Maybe

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.rxMaybe

@Deprecated(
        "Use the coroutines variant instead",
        replaceWith = ReplaceWith(
                "GetLastUserLocation",
                "nl.ns.lib.userlocation.domain.GetLastUserLocation"
        )
)
class GetLastUserLocationRx(
        private val getLastUserLocation: GetLastUserLocation,
        private val dispatcher: CoroutineDispatcher,
) {

    operator fun invoke(): Maybe<UserLocation> {
        // rxMaybe runs the block on the given dispatcher and completes empty on null, emits
        // otherwise, or errors.
        return rxMaybe(dispatcher) {
            getLastUserLocation()
        }
    }
}

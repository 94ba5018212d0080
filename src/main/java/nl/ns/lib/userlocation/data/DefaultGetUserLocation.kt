/*
 * Wraps the callback-based LocationProvider in a cold Flow. Each collector can first get the last
 * known fix, then receives continuous scan updates. Cancelling collection unregisters the scan.
 */
package nl.ns.lib.userlocation.data

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import nl.ns.lib.userlocation.domain.GetUserLocation
import nl.ns.lib.userlocation.domain.UserLocation
import java.time.Duration

internal class DefaultGetUserLocation(private val locationProvider: LocationProvider) : GetUserLocation {

    override fun invoke(
        interval: Duration,
        fastestInterval: Duration,
        highAccuracy: Boolean,
        startWithLastKnown: Boolean
    ): Flow<UserLocation> {
        return callbackFlow {
            // Nothing here makes the last-known fix arrive before the first scan update. A null
            // fix is skipped.
            if (startWithLastKnown) {
                locationProvider.getLastLocation { location ->
                    if (location != null) {
                        trySend(location)
                    }
                }
            }

            val callback = locationProvider.scanCurrentLocation(interval, fastestInterval, highAccuracy) { location ->
                trySend(location).isSuccess
            }

            // Keeps the producer open until cancellation. stop needs the handle returned by
            // scanCurrentLocation, not the lambda passed to it.
            awaitClose {
                locationProvider.stop(callback)
            }
        }
    }
}

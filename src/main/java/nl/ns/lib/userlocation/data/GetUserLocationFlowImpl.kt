/*
 * Turns the provider's location callback into a Flow. Each collection starts its own scan, and
 * cancelling collection stops that scan through the returned callback handle.
 */
package nl.ns.lib.userlocation.data

import android.annotation.SuppressLint
import java.time.Duration
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import nl.ns.lib.userlocation.domain.GetUserLocationFlow
import nl.ns.lib.userlocation.domain.UserLocation

internal class GetUserLocationFlowImpl(
    private val locationProvider: LocationProvider
) : GetUserLocationFlow {
    @SuppressLint("MissingPermission")
    override fun invoke(
        interval: Duration,
        fastestInterval: Duration,
        highAccuracy: Boolean
    ): Flow<UserLocation> = callbackFlow {
        val callback = locationProvider.scanCurrentLocation(interval, fastestInterval, highAccuracy) {
            // trySend never suspends, so when the buffer is full an update is dropped instead of
            // blocking the provider.
            trySend(it)
        }

        awaitClose { locationProvider.stop(callback) }
    }
}

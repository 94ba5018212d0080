/*
 * Suspends until the provider reports its last known location, or null when there is none.
 */
package nl.ns.lib.userlocation.data

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import nl.ns.lib.userlocation.domain.GetLastUserLocation
import nl.ns.lib.userlocation.domain.UserLocation

internal class GetLastUserLocationImpl(private val locationProvider: LocationProvider) : GetLastUserLocation {

    override suspend fun invoke(): UserLocation? {
        // Resuming twice throws, so the provider must call back exactly once.
        return suspendCoroutine { continuation ->
            locationProvider.getLastLocation(continuation::resume)
        }
    }
}

/*
 * Abstracts a location source with a nullable one-shot last-known lookup and continuous scans.
 * Each scan returns a handle that stop later uses to end it.
 */
package nl.ns.lib.userlocation.data

import java.time.Duration
import nl.ns.lib.userlocation.domain.UserLocation

internal interface LocationProvider {

    fun getLastLocation(callback: (UserLocation?) -> Unit)

    fun scanCurrentLocation(
        interval: Duration,
        fastestInterval: Duration,
        highAccuracy: Boolean,
        callback: (location: UserLocation) -> Unit
    ): (UserLocation) -> Unit

    fun stop(callback: (UserLocation) -> Unit)
}

/*
 * Contract for a continuous stream of location updates with configurable update intervals,
 * accuracy and an optional initial last-known value.
 */
package nl.ns.lib.userlocation.domain

import java.time.Duration

import kotlinx.coroutines.flow.Flow

interface GetUserLocation {
    /**
     * With defaults, updates are requested every 10 seconds, at most every 5 seconds, with high
     * accuracy, starting from the last known location.
     */
    operator fun invoke(
        interval: Duration = Duration.ofSeconds(10),
        fastestInterval: Duration = Duration.ofSeconds(5),
        highAccuracy: Boolean = true,
        startWithLastKnown: Boolean = true
    ): Flow<UserLocation>

    /**
     * Updates every [updateInterval] and no faster.
     */
    operator fun invoke(updateInterval: Duration, requestHighAccuracy: Boolean): Flow<UserLocation> =
        invoke(updateInterval, updateInterval, requestHighAccuracy)
}

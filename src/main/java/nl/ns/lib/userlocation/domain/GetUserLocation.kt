package nl.ns.lib.userlocation.domain

import java.time.Duration

import kotlinx.coroutines.flow.Flow

interface GetUserLocation {
    operator fun invoke(
        interval: Duration,
        fastestInterval: Duration,
        highAccuracy: Boolean,
        startWithLastKnown: Boolean = true
    ): Flow<UserLocation>
}

/*
 * A user-location source that ignores its interval, accuracy and start options and returns a flow
 * that completes at once without emitting anything.
 */
package nl.ns.component.map

import java.time.Duration

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

import nl.ns.lib.userlocation.domain.GetUserLocation
import nl.ns.lib.userlocation.domain.UserLocation

public class EmptyUserLocation internal constructor() : GetUserLocation {

    override fun invoke(
        interval: Duration,
        fastestInterval: Duration,
        highAccuracy: Boolean,
        startWithLastKnown: Boolean
    ): Flow<UserLocation> = emptyFlow()
}

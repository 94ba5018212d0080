/*
 * Turns the user-location stream into a coarse LatLng stream: each location is mapped to LatLng,
 * and a new one passes only once it is at least 100 meters away.
 */
package nl.ns.lib.places.utils

import java.time.Duration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import nl.ns.framework.coordinates.LatLng
import nl.ns.lib.userlocation.domain.GetUserLocation

internal class DefaultGetCoarseLocation(private val getUserLocation: GetUserLocation) : GetCoarseLocation {

    /**
     * distinctUntilChanged compares with the last emitted value, so drift of 60 m then another 60
     * m emits at 120 m total.
     */
    override fun invoke(): Flow<LatLng> =
        getUserLocation(
            Duration.ofMinutes(1),
            Duration.ofSeconds(15),
            false,
        ).map { userLocation -> userLocation.toLatLng() }
            .distinctUntilChanged { old, updated ->
                isWithinHundredMeters(old = old, updated = updated)
            }

    private fun isWithinHundredMeters(old: LatLng, updated: LatLng) =
        old.distanceToInMeters(updated) < 100
}

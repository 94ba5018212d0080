/*
 * Finds the user's current place from their last known location, preferring a nearby station over
 * a reverse-geocoded address. The station search and the reverse geocode run concurrently, and
 * both are awaited before one is chosen.
 */
package nl.ns.lib.places.data.location

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import nl.ns.framework.coordinates.LatLng
import nl.ns.lib.locations.stations.GetStations
import nl.ns.lib.places.location.GetNearestLocation
import nl.ns.lib.places.location.GetReverseGeo
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation
import nl.ns.lib.places.model.autocomplete.StationAutoCompleteLocation
import nl.ns.lib.userlocation.domain.GetLastUserLocation

internal class GetNearestLocationImpl(
    private val getLastUserLocation: GetLastUserLocation,
    private val getStations: GetStations,
    private val reverseGeocode: GetReverseGeo,
) : GetNearestLocation {

    override suspend fun invoke(): AutoCompleteLocation? {
        // Without a last known user location nothing is looked up and null is returned.
        val geoLocation = getLastUserLocation()?.toLatLng() ?: return null
        val (nearestStation, nearestAddress) = combineNearestStationAndReverseGeocode(geoLocation)
        // A station in range wins; otherwise the address is used, which is null when geocoding
        // failed.
        return nearestStation ?: nearestAddress
    }

    private suspend fun combineNearestStationAndReverseGeocode(
        geoLocation: LatLng,
    ): CurrentLocation = coroutineScope {
        // coroutineScope returns only after both children finish, and a failure in either cancels
        // the other.
        val deferredNearestStation = async { findNearestStation(geoLocation) }
        // getOrNull turns a failed geocode result into null instead of throwing.
        val deferredAddress = async { reverseGeocode(geoLocation.latitude, geoLocation.longitude).getOrNull() }
        val nearestStation = deferredNearestStation.await()
        val nearestAddress = deferredAddress.await()
        CurrentLocation(
            nearestStation = nearestStation,
            nearestAddress = nearestAddress,
        )
    }

    private suspend fun findNearestStation(
        geoLocation: LatLng,
    ): AutoCompleteLocation? {
        // Only the single closest station is checked: with radius 400, being 150 m away qualifies,
        // while 250 m away gives null.
        val allStations = getStations()
        // The closest station only counts when the user is within half of its radius
        val nearestStation = allStations.minByOrNull { station ->
            geoLocation.distanceToInMeters(station.toLatLng())
        }?.takeIf { nearest ->
            geoLocation.distanceToInMeters(nearest.toLatLng()) < nearest.radius / 2
        }
        return nearestStation?.let { StationAutoCompleteLocation(it) }
    }

    private data class CurrentLocation(
        val nearestStation: AutoCompleteLocation?,
        val nearestAddress: AutoCompleteLocation?,
    )
}

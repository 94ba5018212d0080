/*
 * Builds the nearby locations state and sends it to a collector. If location permission is missing
 * or the location service is off, it emits one fixed state. Otherwise it combines user location,
 * nearby stations, nearby stops, stored locations and fetch status into Available states.
 */
package nl.ns.feature.search

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import nl.ns.lib.places.model.autocomplete.filterDuplicates

@Suppress("UNUSED_PARAMETER")
private suspend fun SearchViewModel.nearbyLocationsTransform(
    collector: FlowCollector<NearbyLocations>,
    storedRefreshTrigger: Unit
) {
    return collector.emitAll(
        if (!hasGrantedLocationPermission()) {
            // Permission is checked before the service, so a missing permission yields Forbidden
            // even when the service is also off.
            flowOf(NearbyLocations.Forbidden)
        } else if (!isLocationServiceEnabled()) {
            flowOf(NearbyLocations.Disabled)
        } else {
            // Emits only after all five flows have emitted once, then again on any change.
            // Location is null when current location is disabled in config.
            combine(
                userLocation.userLocationFlow(),
                nearbyStationsFlow(),
                nearbyStopsFlow(),
                storedLocationsFlow(),
                fetchLocationStatus
            ) { location, nearbyStations, nearbyStops, storedLocations, fetchStatus ->
                NearbyLocations.Available(
                    location = location.toLatLng().takeIf { config.isCurrentLocationEnabled() },
                    items = filterDuplicates(
                        items = nearbyStations + nearbyStops,
                        destinationLocations = filterMyLocations(storedLocations)
                    ).filterDutchStations(filterDutchStations),
                    isGeocodeRunning = fetchStatus is FetchLocationStatus.Loading && fetchStatus.type == FetchLocationType.GEOCODE
                )
            }
        }
    )
}

/*
 * In-memory GetLocationPermission: get returns whatever store last set, and NoLocationPermission
 * before any store call.
 */
package nl.ns.component.permissions

class FakeGetLocationPermission : GetLocationPermission {

    private var locationPermission: LocationPermission = LocationPermission.NoLocationPermission

    override fun get(): LocationPermission {
        return locationPermission
    }

    fun store(locationPermission: LocationPermission) {
        this.locationPermission = locationPermission
    }
}

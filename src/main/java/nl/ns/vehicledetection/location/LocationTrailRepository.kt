/*
 * Holds a process-wide, in-memory trail of locations, with reads and writes synchronized on the
 * object.
 */
package nl.ns.vehicledetection.location

internal object LocationTrailRepository {

    private val locationTrail = mutableListOf<Location>()

    @Synchronized
    fun getUserLocationTrail(): List<Location> {
        // Stale entries are dropped only when the trail is read, not when a location is added.
        locationTrail.removeAll(StaleLocationFilter)
        return locationTrail.toList()
    }

    @Synchronized
    fun offerLocation(location: Location) {
        locationTrail.add(location)
    }

}

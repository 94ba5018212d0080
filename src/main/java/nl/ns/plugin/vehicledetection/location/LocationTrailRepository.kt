package nl.ns.plugin.vehicledetection.location

import java.util.TimeZone

/**
 * Process-wide singleton, so the trail is shared by every caller.
 */
object LocationTrailRepository {

    private val trail = mutableListOf<Location>()

    // A location older than one minute is no longer part of the trail
    private fun isExpired(location: Location) =
        (System.currentTimeMillis() - location.dateTime.getMilliseconds(TimeZone.getTimeZone("CET"))) > 60000L

    @Synchronized
    fun getUserLocationTrail(): List<Location> {
        // Expired entries are pruned only here, when the trail is read; offerLocation never
        // prunes, so the list grows until the next read.
        trail.removeAll { isExpired(it) }

        // A copy is returned, so callers never see later changes made while the lock is not held.
        return trail.toList()
    }

    @Synchronized
    fun offerLocation(location: Location) {
        trail.add(location)
    }
}

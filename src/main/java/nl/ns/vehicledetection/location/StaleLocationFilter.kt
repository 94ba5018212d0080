/*
 * Marks a location as stale once it is more than one minute old.
 */
package nl.ns.vehicledetection.location

import java.util.TimeZone

private const val MAX_AGE_LOCATION = 60000L

internal object StaleLocationFilter : (Location) -> Boolean {

    override fun invoke(location: Location): Boolean {
        // Example: a fix 61000 ms old gives 61000 > 60000, so it is stale.
        return System.currentTimeMillis() - location.dateTime.getMilliseconds(TimeZone.getTimeZone("CET")) > MAX_AGE_LOCATION
    }
}

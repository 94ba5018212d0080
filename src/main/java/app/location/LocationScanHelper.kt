/*
 * Forwards a current-location scan to the LocationProvider, by default with a 10-second minimum
 * interval, a 5-second maximum age and stale locations allowed.
 */
package app.location

import java.time.Duration
import nl.ns.lib.userlocation.data.LocationProvider
import nl.ns.lib.userlocation.data.LocationResult

object LocationScanHelper {

    fun scanCurrentLocation(
        provider: LocationProvider,
        minInterval: Duration = Duration.ofSeconds(10),
        maxAge: Duration = Duration.ofSeconds(5),
        allowStaleLocation: Boolean = true,
        callback: (LocationResult) -> Unit
    ) = provider.scanCurrentLocation(minInterval, maxAge, allowStaleLocation, callback)
}

/*
 * Keeps at most one ride intent in memory, and each store replaces the previous one.
 */
package nl.ns.lib.sharedmodality.data.use

import nl.ns.lib.sharedmodality.domain.use.model.RideIntentData

internal class RideIntentInMemoryDataSource {
    private var rideIntentData: RideIntentData? = null

    fun retrieveRideIntentData(bookingContext: String): RideIntentData? {
        // Returns null when nothing is stored or the stored intent has a different booking
        // context.
        return rideIntentData.takeIf { it?.bookingContext == bookingContext }
    }

    fun storeRideIntent(rideIntentData: RideIntentData) {
        this.rideIntentData = rideIntentData
    }
}

/*
 * Saves ride intent data and fetches it again by booking context. The lookup result is nullable.
 */
package nl.ns.lib.sharedmodality.domain.use

import nl.ns.lib.sharedmodality.domain.use.model.RideIntentData

interface RideIntentRepository {
    fun retrieveRideIntentData(bookingContext: String): RideIntentData?

    fun storeRideIntentData(rideIntentData: RideIntentData)
}

/*
 * Implements the ride-intent repository by passing both calls straight to the in-memory source, so
 * only the last stored intent can be found, and only while that source instance lives.
 */
package nl.ns.lib.sharedmodality.data.use

import nl.ns.lib.sharedmodality.domain.use.RideIntentRepository
import nl.ns.lib.sharedmodality.domain.use.model.RideIntentData

internal class RideIntentRepositoryImpl(
    private val dataSource: RideIntentInMemoryDataSource,
) : RideIntentRepository {
    override fun retrieveRideIntentData(bookingContext: String): RideIntentData? {
        return dataSource.retrieveRideIntentData(bookingContext)
    }

    override fun storeRideIntentData(rideIntentData: RideIntentData) {
        dataSource.storeRideIntent(rideIntentData)
    }
}

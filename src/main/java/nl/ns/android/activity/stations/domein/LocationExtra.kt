/*
 * Describes extra data for a location: park-and-ride details with parking availability, where paid
 * variants add rates, or a count of free rental bikes. Each subtype hands its own location code up
 * to the shared locationCode.
 */
package nl.ns.android.activity.stations.domein

import java.math.BigDecimal

sealed class LocationExtra(val locationCode: String?) {

    /**
     * Free and paid variants both forward their parking space here, so callers can read
     * availability without checking which variant they hold.
     */
    sealed class ParkRideExtra(
        parkRideLocationCode: String?,
        val publicParkingSpace: PublicParkingSpace?,
    ) : LocationExtra(parkRideLocationCode) {

        data class ParkRideFree(
            val parkRideFreeLocationCode: String?,
            val publicParkingFreeSpace: PublicParkingSpace?,
        ) : ParkRideExtra(parkRideFreeLocationCode, publicParkingFreeSpace)

        data class ParkRidePaid(
            val parkRideFreeLocationCode: String?,
            val publicParkingPaidSpace: PublicParkingSpace?,
            val dailyRateForTrainPassenger: BigDecimal?,
            val hourlyRateRegular: BigDecimal?,
            val dailyRateRegular: BigDecimal?,
        ) : ParkRideExtra(parkRideFreeLocationCode, publicParkingPaidSpace)
    }

    data class RentalBikeExtra(
        val rentalBikeLocationCode: String?,
        val numberOfFreeRentalBikes: Int,
    ) : LocationExtra(rentalBikeLocationCode)
}

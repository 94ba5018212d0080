/*
 * Represents optional extra data for a location as a closed set of variants: rental bikes, and
 * park-and-ride that is free or paid. Each variant passes its own code up as the shared
 * locationCode, and park-and-ride variants also pass their parking space up as publicParkingSpace.
 */
package nl.ns.lib.places.data.model

import java.math.BigDecimal

sealed class LocationExtra(val locationCode: String?) {
    data class RentalBikeExtra(
        val rentalBikeLocationCode: String?,
        val numberOfFreeRentalBikes: Int?,
    ) : LocationExtra(rentalBikeLocationCode)

    sealed class ParkRideExtra(
        parkRideLocationCode: String?,
        val publicParkingSpace: PublicParkingSpace?,
    ) : LocationExtra(parkRideLocationCode) {

        data class ParkRideFree(
            val parkRideFreeLocationCode: String?,
            val publicParkingFreeSpace: PublicParkingSpace?,
        ) : ParkRideExtra(parkRideFreeLocationCode, publicParkingFreeSpace)

        /**
         * The paid variant adds three optional rates alongside the parking space it shares with
         * the free variant.
         */
        data class ParkRidePaid(
            val parkRideFreeLocationCode: String?,
            val publicParkingPaidSpace: PublicParkingSpace?,
            val dailyRateForTrainPassenger: BigDecimal?,
            val hourlyRateRegular: BigDecimal?,
            val dailyRateRegular: BigDecimal?,
        ) : ParkRideExtra(parkRideFreeLocationCode, publicParkingPaidSpace)
    }
}

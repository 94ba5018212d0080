/*
 * Models extra data a location may carry: either rental-bike availability or park-and-ride
 * parking. Park-and-ride is split into paid variants, with BigDecimal rates, and free variants.
 * Each subclass forwards its own code to locationCode, so callers can read the code without
 * knowing the variant. An exhaustive when over the sealed hierarchy reaches the rest.
 */
package nl.ns.lib.places.model.details

import java.math.BigDecimal

/**
 * locationCode is set only through subclass constructors. Both park-and-ride variants also forward
 * their parking space to publicParkingSpace.
 */
sealed class LocationExtra(
    val locationCode: String?,
) {
    /**
     * Represents the rentalbike's additional information.
     */
    data class RentalBikeExtra(
        val rentalBikeLocationCode: String?,
        val numberOfFreeRentalBikes: Int?,
    ) : LocationExtra(rentalBikeLocationCode)

    /**
     * Represents the parkRide's extra information.
     */
    sealed class ParkRideExtra(
        parkRideLocationCode: String?,
        val publicParkingSpace: PublicParkingSpace?,
    ) : LocationExtra(parkRideLocationCode) {
        /**
         * Represents the paid parking space
         */
        data class ParkRidePaid(
            val parkRideFreeLocationCode: String?,
            val publicParkingPaidSpace: PublicParkingSpace?,
            val dailyRateForTrainPassenger: BigDecimal?,
            val hourlyRateRegular: BigDecimal?,
            val dailyRateRegular: BigDecimal?,
        ) : ParkRideExtra(parkRideFreeLocationCode, publicParkingPaidSpace)

        /**
         * Represents the free parking space
         */
        data class ParkRideFree(
            val parkRideFreeLocationCode: String?,
            val publicParkingFreeSpace: PublicParkingSpace?,
        ) : ParkRideExtra(parkRideFreeLocationCode, publicParkingFreeSpace)
    }
}

/*
 * Mirrors the places library's LocationExtra variants as Parcelable classes so they can be passed
 * as navigation arguments, converting field by field in both directions. The companion's
 * toParcelable builds the matching subclass from a LocationExtra, and toLocationExtra turns it
 * back. Nested parking spaces go through ParcelablePublicParkingSpace's own converters, and a null
 * space stays null.
 */
package nl.ns.component.navigation.arguments.places

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize
import nl.ns.lib.places.model.details.LocationExtra

/**
 * The private constructor means only classes declared inside this one can extend it. locationCode
 * is not a constructor property of any Parcelize subclass, so it is never written to the parcel;
 * it is rebuilt from the subclass's own code field whenever the subclass is constructed.
 */
sealed class ParcelableLocationExtra private constructor(val locationCode: String?) : Parcelable {
    /**
     * This is a when over this sealed hierarchy with no else branch, so a new subclass will not
     * compile until it gets a branch here.
     */
    internal fun toLocationExtra(): LocationExtra =
        when (val parcelable = this) {
            is ParkRideExtra.ParkRideFree -> LocationExtra.ParkRideExtra.ParkRideFree(
                parkRideFreeLocationCode = parcelable.parkRideFreeLocationCode,
                publicParkingFreeSpace = parcelable.publicParkingFreeSpace?.toPublicParkingSpace(),
            )

            is ParkRideExtra.ParkRidePaid -> LocationExtra.ParkRideExtra.ParkRidePaid(
                parkRideFreeLocationCode = parcelable.parkRideFreeLocationCode,
                publicParkingPaidSpace = parcelable.publicParkingPaidSpace?.toPublicParkingSpace(),
                dailyRateForTrainPassenger = parcelable.dailyRateForTrainPassenger,
                hourlyRateRegular = parcelable.hourlyRateRegular,
                dailyRateRegular = parcelable.dailyRateRegular,
            )

            is RentalBikeExtra -> LocationExtra.RentalBikeExtra(
                rentalBikeLocationCode = parcelable.rentalBikeLocationCode,
                numberOfFreeRentalBikes = parcelable.numberOfFreeRentalBikes,
            )
        }

    /**
     * publicParkingSpace takes whichever free or paid space property the subclass holds, so, like
     * locationCode, it never needs parcelling of its own.
     */
    sealed class ParkRideExtra private constructor(
        parkRideLocationCode: String?,
        val publicParkingSpace: ParcelablePublicParkingSpace?,
    ) : ParcelableLocationExtra(parkRideLocationCode) {
        @Parcelize
        data class ParkRideFree(
            val parkRideFreeLocationCode: String?,
            val publicParkingFreeSpace: ParcelablePublicParkingSpace?,
        ) : ParkRideExtra(
            parkRideLocationCode = parkRideFreeLocationCode,
            publicParkingSpace = publicParkingFreeSpace,
        )

        /**
         * The paid variant keeps the parkRideFreeLocationCode name for its location code, and its
         * three BigDecimal rates are passed through both conversions unchanged, nulls included.
         */
        @Parcelize
        data class ParkRidePaid(
            val parkRideFreeLocationCode: String?,
            val publicParkingPaidSpace: ParcelablePublicParkingSpace?,
            val dailyRateForTrainPassenger: BigDecimal?,
            val hourlyRateRegular: BigDecimal?,
            val dailyRateRegular: BigDecimal?,
        ) : ParkRideExtra(
            parkRideLocationCode = parkRideFreeLocationCode,
            publicParkingSpace = publicParkingPaidSpace,
        )
    }

    @Parcelize
    data class RentalBikeExtra(
        val rentalBikeLocationCode: String?,
        val numberOfFreeRentalBikes: Int?,
    ) : ParcelableLocationExtra(locationCode = rentalBikeLocationCode)

    companion object {
        /**
         * This is declared as an extension inside the companion, so callers need the companion in
         * scope, as in with(ParcelableLocationExtra) { extra.toParcelable() }. The branches below
         * reach ParcelablePublicParkingSpace's converter the same way.
         */
        internal fun LocationExtra.toParcelable(): ParcelableLocationExtra =
            when (val v = this) {
                is LocationExtra.ParkRideExtra.ParkRideFree -> ParcelableLocationExtra.ParkRideExtra.ParkRideFree(
                    parkRideFreeLocationCode = v.parkRideFreeLocationCode,
                    publicParkingFreeSpace = v.publicParkingFreeSpace?.let { with(ParcelablePublicParkingSpace) { it.toParcelable() } },
                )

                is LocationExtra.ParkRideExtra.ParkRidePaid -> ParcelableLocationExtra.ParkRideExtra.ParkRidePaid(
                    parkRideFreeLocationCode = v.parkRideFreeLocationCode,
                    publicParkingPaidSpace = v.publicParkingPaidSpace?.let { with(ParcelablePublicParkingSpace) { it.toParcelable() } },
                    dailyRateForTrainPassenger = v.dailyRateForTrainPassenger,
                    hourlyRateRegular = v.hourlyRateRegular,
                    dailyRateRegular = v.dailyRateRegular,
                )

                is LocationExtra.RentalBikeExtra -> ParcelableLocationExtra.RentalBikeExtra(
                    rentalBikeLocationCode = v.rentalBikeLocationCode,
                    numberOfFreeRentalBikes = v.numberOfFreeRentalBikes,
                )
            }
    }
}

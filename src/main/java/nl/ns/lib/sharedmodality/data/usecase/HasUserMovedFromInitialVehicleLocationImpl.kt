/*
 * Decides whether the user has moved away from the vehicle's initial location stored in the
 * booking intent for a booking context, returning false when no intent or location exists.
 */
package nl.ns.lib.sharedmodality.data.usecase

import nl.ns.lib.sharedmodality.domain.use.usecase.GetBookingIntentData
import nl.ns.lib.sharedmodality.domain.use.usecase.HasUserMovedFromInitialVehicleLocation
import nl.ns.lib.userlocation.domain.UserLocation

internal class HasUserMovedFromInitialVehicleLocationImpl(
    private val getBookingIntentData: GetBookingIntentData
) : HasUserMovedFromInitialVehicleLocation {

    private companion object {
        /**
         * One fixed radius is used for every zone, whatever its size.
         */
        @Deprecated("Need threshold per zone size")
        const val DISTANCE_THRESHOLD_IN_METERS = 100f
    }

    override fun invoke(bookingContext: String, location: UserLocation): Boolean {
        // Comparison is strict: 100.0 m returns false, 100.5 m returns true.
        return getBookingIntentData(bookingContext)?.initialVehicleLocation?.let { initialLocation ->
            initialLocation.distanceToInMeters(location.toLatLng()) > DISTANCE_THRESHOLD_IN_METERS
        } ?: false
    }
}

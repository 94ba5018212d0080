/*
 * Declares a Boolean check that takes a booking context string and a user location.
 */
package nl.ns.lib.sharedmodality.domain.use.usecase

import nl.ns.lib.userlocation.domain.UserLocation

interface HasUserMovedFromInitialVehicleLocation {
    fun invoke(bookingContext: String, location: UserLocation): Boolean
}

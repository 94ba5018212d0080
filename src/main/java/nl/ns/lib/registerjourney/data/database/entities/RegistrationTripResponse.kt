/*
 * Pairs a registration response with its trip response and turns them into a domain
 * RegistrationTrip. The registration goes through the supplied preferences mapper and the trip
 * goes through toTrip. It is the middle step between a stored SavedTripEntity and the domain
 * model.
 */
package nl.ns.lib.registerjourney.data.database.entities

import nl.ns.lib.registerjourney.data.network.mapper.TripNotificationPreferencesMapper
import nl.ns.lib.registerjourney.data.network.response.RegistrationResponse
import nl.ns.lib.registerjourney.domain.model.RegistrationTrip
import nl.ns.lib.mivatec.data.network.mapper.toTrip
import nl.ns.lib.travelplanner.data.network.model.response.TripResponse

internal data class RegistrationTripResponse(
    val registrationResponse: RegistrationResponse,
    val tripResponse: TripResponse,
) {

    fun map(tripNotificationPreferencesMapper: TripNotificationPreferencesMapper): RegistrationTrip =
        RegistrationTrip(
            tripNotificationPreferencesMapper.map(
                registrationResponse
            ), tripResponse.toTrip()
        )
}

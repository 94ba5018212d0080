package nl.ns.lib.registerjourney.data.database.entities

import kotlinx.serialization.json.Json
import nl.ns.lib.registerjourney.data.network.mapper.TripNotificationPreferencesMapper
import nl.ns.lib.registerjourney.domain.model.RegistrationTrip
import nl.ns.lib.mivatec.data.network.mapper.toTripResponse

internal fun RegistrationTrip.map(tripNotificationPreferencesMapper: TripNotificationPreferencesMapper): RegistrationTripResponse {
    return RegistrationTripResponse(
        registrationResponse = tripNotificationPreferencesMapper.map(registration),
        tripResponse = trip.toTripResponse()
    )
}

/**
 * The key is built from the response id and the trip's ctxRecon, so saving the same pair twice
 * replaces one row. The full objects are JSON-encoded into the two text columns.
 */
internal fun RegistrationTripResponse.toEntity(): SavedTripEntity {
    return SavedTripEntity(
        idRegistration = registrationResponse.id,
        idTrip = tripResponse.ctxRecon,
        registration = Json.encodeToString(registrationResponse),
        trip = Json.encodeToString(tripResponse)
    )
}

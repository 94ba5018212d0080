/*
 * Builds the personal info request body from an email address and the list of passengers.
 */
package nl.ns.lib.buytickets.data.api.mapper

import nl.ns.lib.buytickets.data.api.request.PassengerRequest
import nl.ns.lib.buytickets.data.api.request.PersonalInfoRequest
import nl.ns.lib.buytickets.domain.model.Passenger

internal fun mapToPersonalInfoRequest(emailAddress: String, passengers: List<Passenger>) = PersonalInfoRequest(
    emailAddress = emailAddress,
    passengers = passengers.map {
        // Initials and surname are unwrapped from their value types, and the surname is sent as
        // lastName.
        PassengerRequest(
            initials = it.initials.value,
            lastName = it.surname.value,
            audience = it.audience,
        )
    },
)

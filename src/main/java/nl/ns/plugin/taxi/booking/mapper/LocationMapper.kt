/*
 * Converts an autocomplete location into the booking input's location, copying address fields and
 * reducing the location type to its code.
 */
package nl.ns.plugin.taxi.booking.mapper

import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation
import nl.ns.plugin.taxi.booking.domain.model.TaxiBookingUserInput

/**
 * Arguments are positional, so their order must match the constructor's parameter order.
 */
fun mapAutoSuggestLocation(autoCompleteLocation: AutoCompleteLocation): TaxiBookingUserInput.Location {
    return TaxiBookingUserInput.Location(
        autoCompleteLocation.postalCode,
        autoCompleteLocation.houseNumber,
        autoCompleteLocation.street,
        autoCompleteLocation.city,
        autoCompleteLocation.name,
        autoCompleteLocation.type.code
    )
}

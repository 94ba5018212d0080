/*
 * Converts the user's taxi booking input into the request body that starts a booking, formatting
 * the date and copying the rest.
 */
package nl.ns.plugin.taxi.booking.data.api.mapper

import nl.ns.plugin.taxi.booking.data.api.request.StartBookingRequest
import nl.ns.plugin.taxi.booking.domain.model.TaxiBookingUserInput

/**
 * The date is written with TAXI_DATE_TIME_FORMATTER, the same formatter ScreenResponseMapper
 * parses departure times with. A missing origin or destination is sent as null.
 */
fun TaxiBookingUserInput.toStartBookingRequest(): StartBookingRequest =
    StartBookingRequest(
        date = date.format(TAXI_DATE_TIME_FORMATTER),
        origin = origin?.toStartBookingRequestLocation(),
        destination = destination?.toStartBookingRequestLocation(),
        phoneNumber = phoneNumber,
        numberOfPassengers = numberOfPassengers,
        notesForDriver = notesForDriver,
        startBookingContext = startBookingContext,
    )

/**
 * houseNo is renamed to houseNumber, and the other fields copy across.
 */
private fun TaxiBookingUserInput.Location.toStartBookingRequestLocation(): StartBookingRequest.StartBookingRequestLocation =
    StartBookingRequest.StartBookingRequestLocation(
        zipCode = zipCode,
        houseNumber = houseNo,
        street = street,
        city = city,
        type = type,
        displayName = displayName,
    )

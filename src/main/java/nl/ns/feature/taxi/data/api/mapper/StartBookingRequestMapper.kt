/*
 * Turns the user's taxi booking input into a StartBookingRequest body. The date is formatted as
 * text with TAXI_DATE_TIME_FORMATTER, the same formatter used to parse departure dates from screen
 * responses. Origin and destination are converted only when present.
 */
package nl.ns.feature.taxi.data.api.mapper

import nl.ns.feature.taxi.data.api.request.StartBookingRequest
import nl.ns.feature.taxi.domain.model.TaxiBookingUserInput

fun TaxiBookingUserInput.toStartBookingRequest(): StartBookingRequest {
    val origin = origin?.toStartBookingRequestLocation()
    val destination = destination?.toStartBookingRequestLocation()
    val date = date.format(TAXI_DATE_TIME_FORMATTER)

    return StartBookingRequest(
        date = date,
        origin = origin,
        destination = destination,
        startBookingContext = startBookingContext,
        phoneNumber = phoneNumber,
        numberOfPassengers = numberOfPassengers,
        notesForDriver = notesForDriver
    )
}

/**
 * Copies all six address fields one to one.
 */
private fun TaxiBookingUserInput.Location.toStartBookingRequestLocation() = StartBookingRequest.StartBookingRequestLocation(
    zipCode = zipCode,
    houseNo = houseNo,
    street = street,
    city = city,
    displayName = displayName,
    type = type
)

/*
 * Provides sample booking input: two Rotterdam locations, a fixed date, driver notes, passenger
 * count and phone number. These are combined into a complete TaxiBookingUserInput and a minimal
 * one. The formatted date is derived from the same ZonedDateTime, so both stay in step if the date
 * changes.
 */
package nl.ns.plugin.taxi.booking.ui.test

import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

import nl.ns.plugin.taxi.booking.domain.model.TaxiBookingUserInput

private val originLocation =
    TaxiBookingUserInput.Location(zipCode = "3033 EA",
        houseNo = "1a",
        street = "Proveniersplein",
        city = "Rotterdam",
        displayName = "Taxi stand Rtd",
        type = "station-taxi"
    )

val TEST_TAXI_BOOKING_LOCATION_ORIGIN
    get() = originLocation

private val destinationLocation =
    TaxiBookingUserInput.Location(zipCode = "3012 BK",
        houseNo = "7A",
        street = "Witte de Withstraat",
        city = "Rotterdam",
        displayName = "IJsmaker",
        type = "address"
    )

val TEST_TAXI_BOOKING_LOCATION_DESTINATION
    get() = destinationLocation

/**
 * Midnight on 9 February 1989 in Europe/Amsterdam, which in winter is offset +01:00.
 */
private val bookingDate = ZonedDateTime.of(1989, 2, 9, 0, 0, 0, 0, ZoneId.of("Europe/Amsterdam"))

val TEST_TAXI_BOOKING_DATE
    get() = bookingDate

/**
 * The pattern xx prints the offset without a colon, so this yields "1989-02-09T00:00:00+0100".
 */
private val formattedBookingDate = bookingDate.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx"))

val TEST_TAXI_BOOKING_FORMATTED_DATE
    get() = formattedBookingDate

const val TEST_TAXI_BOOKING_NOTES_FOR_DRIVER = "Ring the bell at 189 H"

const val TEST_TAXI_BOOKING_NUMBER_OF_PASSENGERS = 2

const val TEST_TAXI_BOOKING_PHONE_NUMBER = "0612341234"

/**
 * Reuses the shared constants and TEST_START_BOOKING_CONTEXT, so tests can compare each field
 * against the same values.
 */
private val userInput =
    TaxiBookingUserInput(origin = originLocation,
        destination = destinationLocation,
        date = bookingDate,
        numberOfPassengers = TEST_TAXI_BOOKING_NUMBER_OF_PASSENGERS,
        notesForDriver = TEST_TAXI_BOOKING_NOTES_FOR_DRIVER,
        phoneNumber = TEST_TAXI_BOOKING_PHONE_NUMBER,
        startBookingContext = TEST_START_BOOKING_CONTEXT
    )

val TEST_TAXI_BOOKING_USER_INPUT
    get() = userInput

/**
 * origin, destination and startBookingContext are not passed, so they take the constructor
 * defaults. Notes and phone are empty strings, and the passenger count is 1.
 */
private val noUserInput =
    TaxiBookingUserInput(date = bookingDate,
        numberOfPassengers = 1,
        notesForDriver = "",
        phoneNumber = ""
    )

val TEST_TAXI_BOOKING_NO_USER_INPUT
    get() = noUserInput

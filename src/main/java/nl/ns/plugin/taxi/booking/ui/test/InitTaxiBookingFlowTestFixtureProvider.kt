/*
 * Provides sample values for the configure-booking screen that starts a taxi booking. The phone,
 * passenger, notes and payment sections are built first and then combined into one screen. Each
 * section is exposed on its own and also reused inside the screen, so tests of a single section
 * and of the whole screen see the same data. TEST_START_BOOKING_CONTEXT is also used by the
 * user-input fixture in TaxiBookingTestFixtureProvider.
 */
package nl.ns.plugin.taxi.booking.ui.test

import java.time.ZoneId
import java.time.ZonedDateTime

import nl.ns.plugin.taxi.booking.domain.model.Button
import nl.ns.plugin.taxi.booking.domain.model.Card
import nl.ns.plugin.taxi.booking.domain.model.ConfigureBookingScreen
import nl.ns.plugin.taxi.booking.domain.model.DepartureDateTime
import nl.ns.plugin.taxi.booking.domain.model.FromToSearch
import nl.ns.plugin.taxi.booking.domain.model.LocationInputField
import nl.ns.plugin.taxi.booking.domain.model.Notes
import nl.ns.plugin.taxi.booking.domain.model.NumberOfPassengers
import nl.ns.plugin.taxi.booking.domain.model.Payment
import nl.ns.plugin.taxi.booking.domain.model.PaymentCard
import nl.ns.plugin.taxi.booking.domain.model.PersonalDetails
import nl.ns.plugin.taxi.booking.domain.model.PhoneNumber

private val cardBody = listOf("Janneke van Ondersteboven", "Email: lalala@test.com")

val TEST_CARD_BODY
    get() = cardBody

const val TEST_START_BOOKING_CONTEXT = "startBookingContext"

private val phoneNumber = PhoneNumber(
    "Phone number",
    "You will receive a confirmation SMS message prior to your ride",
    null,
    10,
    "my screen reader text"
)

val TEST_PHONE_NUMBER
    get() = phoneNumber

/**
 * The value 4 matches the "Maximum of 4" text, so the label and the limit agree.
 */
private val numberOfPassengers = NumberOfPassengers("Number of persons", "Maximum of 4", 4)

val TEST_NUMBER_OF_PASSENGERS
    get() = numberOfPassengers

private val notes = Notes(
    "Note for your driver",
    "For example if you need assistance to get in and out of the car, or where to find you in a crowded place.",
    256,
    "my screen reader text"
)

val TEST_NOTES
    get() = notes

private val payment = Payment(
    "Payment method",
    "The costs of this ride will be added to your monthly invoice.",
    PaymentCard("Acme-Business Card", "1234 2165 1532 4210")
)

val TEST_PAYMENT
    get() = payment

/**
 * The departure is a fixed instant, 2 May 2024 11:09:06 at offset +02:00, so tests get the same
 * date on every run regardless of the clock. The location type list adds an entry "something
 * unknown" next to "address" and "station-taxi".
 */
private val configureBookingScreen = ConfigureBookingScreen(
    "Book a taxi",
    null,
    FromToSearch("Your ride", LocationInputField("Where do you start?"), LocationInputField("Where are you going?"), listOf("address", "station-taxi", "something unknown"), null),
    DepartureDateTime(
        "Departure",
        "Choose a departure time that is at least 35 minutes in the future.",
        ZonedDateTime.of(
            2024,
            5,
            2,
            11,
            9,
            6,
            0,
            ZoneId.of("+02:00")
        ),
        null
    ),
    numberOfPassengers,
    PersonalDetails(
        "Your data",
        "Check whether all information is correct. Something wrong? Change it in your business account.",
        Card("Acme-Business card **4010", cardBody),
        phoneNumber
    ),
    notes,
    payment,
    Button("View booking summary", "my loading content screen reader text"),
    TEST_START_BOOKING_CONTEXT
)

val TEST_CONFIGURE_BOOKING_SCREEN
    get() = configureBookingScreen

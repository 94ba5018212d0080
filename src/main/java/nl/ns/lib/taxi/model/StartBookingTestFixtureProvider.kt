/*
 * Builds one fixed booking overview screen and its parts as test data. The parts are created once,
 * nested into tripDetails and personalInformation, and assembled into bookingOverviewScreen. A
 * second screen is a copy of it with the driver notes removed. Each public getter returns the same
 * shared instance on every access.
 */
package nl.ns.lib.taxi.model

import nl.ns.plugin.taxi.booking.domain.model.BookingOverviewScreen
import nl.ns.feature.taxi.domain.model.Button
import nl.ns.feature.taxi.domain.model.Company
import nl.ns.feature.taxi.domain.model.Customer
import nl.ns.feature.taxi.domain.model.NotesForDrivers
import nl.ns.feature.taxi.domain.model.PaymentMethod
import nl.ns.feature.taxi.domain.model.PersonalInformation
import nl.ns.feature.taxi.domain.model.Ride
import nl.ns.plugin.taxi.booking.domain.model.TaxiService
import nl.ns.plugin.taxi.booking.domain.model.TripDetails
import nl.ns.feature.taxi.domain.model.TripPrice

/**
 * Passed into bookingOverviewScreen below, so tests can compare the screen's context with this
 * constant.
 */
const val TEST_CONFIRM_BOOKING_CONTEXT = "confirmBookingContext"

private val taxiService = TaxiService(
    description = "Taxi service",
    descriptionDisclaimer = "This taxi service will carry out your ride on our behalf. If you have specific questions about your ride, please contact them.",
    company = Company(
        name = "Example Taxi Company B.V.",
        phoneNumber = "000-0000000",
    ),
    estimatedPrice = TripPrice(
        label = "Estimated Price",
        rate = 1234,
    ),
)

private val ride = Ride(
    description = "Ride Details",
    date = "12 November 2023",
    arrivalTime = "16:28",
    departureLocation = "Voorbeeldstraat 12, Utrecht",
    destinationLocation = "Stationsplein 41, Amersfoort",
    numberOfPassengersDescription = "Number of persons",
    numberOfPassengers = "1 person",
)
private val personalInformation = PersonalInformation(
    title = "Your Information",
    customer = Customer(
        description = "Customer Details",
        name = "John Doe",
        email = "john.doe@example.com",
        accountId = "1234567890",
    ),
    payment = PaymentMethod(
        label = "Payment Method",
        type = "Business Card",
        number = "1234 5678 9012 3456",
    ),
)
private val tripDetails = TripDetails(
    taxiService,
    ride,
)
private val notesForDrivers = NotesForDrivers(
    title = "Note for your driver",
    note = "Ring the bell at 189 H",
)
/**
 * Named and positional arguments are mixed, so the unnamed values must stay at the exact positions
 * of the matching BookingOverviewScreen constructor parameters.
 */
private val bookingOverviewScreen = BookingOverviewScreen(
    title = "Overview of ride",
    description = null,
    confirmButton = Button(text = "Confirm order"),
    false,
    confirmBookingContext = TEST_CONFIRM_BOOKING_CONTEXT,
    personalInformation,
    tripDetails,
    notesForDrivers,
)
/**
 * Differs from bookingOverviewScreen only in notesForDrivers, which lets tests cover the screen
 * without a driver note.
 */
private val bookingOverviewScreenWithoutNotes = bookingOverviewScreen.copy(notesForDrivers = null)
/**
 * Returns the stored instance, not a fresh one, so every caller shares the same object.
 */
val TEST_BOOKING_OVERVIEW_SCREEN get() = bookingOverviewScreen
val TEST_BOOKING_OVERVIEW_SCREEN_WITHOUT_NOTES_FOR_DRIVER get() = bookingOverviewScreenWithoutNotes
val TEST_NOTES_FOR_DRIVERS get() = notesForDrivers
val TEST_PERSONAL_INFORMATION get() = personalInformation
val TEST_RIDE get() = ride
val TEST_TAXI_SERVICE get() = taxiService
val TEST_TRIP_DETAILS get() = tripDetails

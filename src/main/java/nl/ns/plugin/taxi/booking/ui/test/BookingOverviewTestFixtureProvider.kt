/*
 * Provides sample values for the booking overview screen: taxi service, ride, personal
 * information, driver notes and cancellation states, which are assembled into one unconfirmed base
 * screen. Variants copy that base to model later states: confirmed with a success message,
 * cancellable, cancellable with an error, not cancellable, cancelled, and without driver notes.
 * Every variant except the one without notes sets button to null and isBookingConfirmed to true.
 * Two variants use inline messages from TaxiBookingMessageTestFixtureProvider, which are
 * referenced without an import because they share this package.
 */
package nl.ns.plugin.taxi.booking.ui.test

import nl.ns.plugin.taxi.booking.domain.model.BookingOverviewScreen
import nl.ns.plugin.taxi.booking.domain.model.Button
import nl.ns.plugin.taxi.booking.domain.model.CancelBooking
import nl.ns.plugin.taxi.booking.domain.model.Cancellable
import nl.ns.plugin.taxi.booking.domain.model.Company
import nl.ns.plugin.taxi.booking.domain.model.ConfirmationPopup
import nl.ns.plugin.taxi.booking.domain.model.Customer
import nl.ns.plugin.taxi.booking.domain.model.NotCancellable
import nl.ns.plugin.taxi.booking.domain.model.NotesForDrivers
import nl.ns.plugin.taxi.booking.domain.model.PaymentMethod
import nl.ns.plugin.taxi.booking.domain.model.PersonalInformation
import nl.ns.plugin.taxi.booking.domain.model.Ride
import nl.ns.plugin.taxi.booking.domain.model.TaxiService
import nl.ns.plugin.taxi.booking.domain.model.TripDetails
import nl.ns.plugin.taxi.booking.domain.model.TripPrice

/**
 * Set as bookingContext on the base overview screen, so every variant copied from it carries the
 * same value.
 */
const val TEST_BOOKING_CONTEXT = "confirmBookingContext"

/**
 * The price is passed as the integer 1234 rather than as text.
 */
private val taxiService = TaxiService(
    "Taxi service",
    "This taxi service will carry out your ride on our behalf. If you have specific questions about your ride, please contact them.",
    Company("Utrechtse Taxi Centrale B.V.", "030-2300400"),
    TripPrice("Estimated Price", 1234)
)

val TEST_TAXI_SERVICE
    get() = taxiService

private val ride = Ride(
    "Ride Details",
    "12 November 2023",
    "16:28",
    "Voorbeeldpad 59, Utrecht",
    "Stationsplein 41, Amersfoort",
    "Number of persons",
    "1 person"
)

val TEST_RIDE
    get() = ride

private val personalInformation = PersonalInformation(
    "Your Information",
    Customer(
        "Customer Details",
        "John Doe",
        "john.doe@example.com",
        "1234567890"
    ),
    PaymentMethod(
        "Payment Method",
        "Acme Business Card",
        "1234 5678 9012 3456"
    )
)

val TEST_PERSONAL_INFORMATION
    get() = personalInformation

private val tripDetails = TripDetails(
    taxiService,
    ride
)

val TEST_TRIP_DETAILS
    get() = tripDetails

private val notesForDrivers = NotesForDrivers("Note for your driver", "Ring the bell at 189 H")

val TEST_NOTES_FOR_DRIVERS
    get() = notesForDrivers

/**
 * The Cancellable case carries a button and a confirmation popup. cancelBookingNotCancellable
 * below uses NotCancellable, which holds only a message.
 */
private val cancelBookingCancellable = CancelBooking(
    title = "Cancelling your booking",
    text = "you can cancel your booking up to 15 minutes before your departure",
    cancellability = Cancellable(
        button = Button(
            text = "Cancel this booking",
            loadingContentScreenReaderText = "my loading content screen reader text"
        ),
        confirmationPopup = ConfirmationPopup(
            title = "Cancelling taxi booking",
            text = "Are you sure you want to cancel your taxi booking",
            closeButtonText = "Close",
            confirmButtonText = "Confirm"
        )
    )
)

val TEST_CANCEL_BOOKING_CANCELLABLE
    get() = cancelBookingCancellable

/**
 * Same as the cancellable value but with errorMessage set, so the error state still has the cancel
 * button and popup.
 */
private val cancelBookingCancellableError = cancelBookingCancellable.copy(
    errorMessage = "You cannot cancel this booking anymore, since it is less than 15 minutes before your departure."
)

val TEST_CANCEL_BOOKING_CANCELLABLE_ERROR
    get() = cancelBookingCancellableError

private val cancelBookingNotCancellable = CancelBooking(
    title = "Cancelling your booking",
    text = "you can cancel your booking up to 15 minutes before your departure",
    cancellability = NotCancellable("You cannot cancel this booking anymore")
)

val TEST_CANCEL_BOOKING_NOT_CANCELLABLE
    get() = cancelBookingNotCancellable

/**
 * The button is present, isBookingConfirmed is false and inlineMessage is null, modelling the
 * state before the order is confirmed. cancelBooking is not passed, so it keeps the constructor's
 * default.
 */
private val overviewScreen = BookingOverviewScreen(
    "Overview of ride",
    inlineMessage = null,
    button = Button("Confirm order", "my loading content screen reader text"),
    isBookingConfirmed = false,
    checkForFeedback = false,
    bookingContext = TEST_BOOKING_CONTEXT,
    personalInformation = personalInformation,
    tripDetails = tripDetails,
    notesForDrivers = notesForDrivers
)

val TEST_BOOKING_OVERVIEW_SCREEN
    get() = overviewScreen

/**
 * Differs from TEST_BOOKING_OVERVIEW_SCREEN_CANCELABLE only in also showing the success message.
 */
val TEST_BOOKING_OVERVIEW_SCREEN_CONFIRMED = overviewScreen.copy(
    inlineMessage = TEST_BOOKING_CONFIRMED_MESSAGE,
    button = null,
    isBookingConfirmed = true,
    cancelBooking = cancelBookingCancellable
)

val TEST_BOOKING_OVERVIEW_SCREEN_CANCELABLE = overviewScreen.copy(
    button = null,
    isBookingConfirmed = true,
    cancelBooking = cancelBookingCancellable
)

val TEST_BOOKING_OVERVIEW_SCREEN_CANCELABLE_ERROR = overviewScreen.copy(
    button = null,
    isBookingConfirmed = true,
    cancelBooking = cancelBookingCancellableError
)

val TEST_BOOKING_OVERVIEW_SCREEN_NOT_CANCELABLE = overviewScreen.copy(
    button = null,
    isBookingConfirmed = true,
    cancelBooking = cancelBookingNotCancellable
)

/**
 * Uses the informative message and does not set cancelBooking, so that field keeps the base
 * screen's value.
 */
val TEST_BOOKING_OVERVIEW_SCREEN_CANCELLED =
    overviewScreen.copy(inlineMessage = TEST_BOOKING_INFORMATIVE_MESSAGE, button = null, isBookingConfirmed = true)

/**
 * Only notesForDrivers is null; all other fields match the unconfirmed base screen.
 */
val TEST_BOOKING_OVERVIEW_SCREEN_WITHOUT_NOTES_FOR_DRIVER = overviewScreen.copy(notesForDrivers = null)

/*
 * Assembles booking-overview fixtures: taxi service, ride, personal information and driver notes
 * feed TEST_BOOKING_OVERVIEW_SCREEN, the unconfirmed base, and each further screen is a copy of it
 * with the confirmation, cancel-booking, inline-message or notes fields replaced. The cancel
 * fixtures cover three cases: cancellable, cancellable with an error message, and not cancellable.
 * The confirmed and cancelled screens take their inline messages from the message fixtures
 * declared in another file of the same package.
 */
package nl.ns.lib.taxi.model

import nl.ns.plugin.taxi.booking.domain.model.BookingOverviewScreen
import nl.ns.feature.taxi.domain.model.Button
import nl.ns.feature.taxi.domain.model.CancelBooking
import nl.ns.plugin.taxi.booking.domain.model.Cancellable
import nl.ns.feature.taxi.domain.model.Company
import nl.ns.feature.taxi.domain.model.ConfirmationPopup
import nl.ns.feature.taxi.domain.model.Customer
import nl.ns.plugin.taxi.booking.domain.model.NotCancellable
import nl.ns.feature.taxi.domain.model.NotesForDrivers
import nl.ns.feature.taxi.domain.model.PaymentMethod
import nl.ns.feature.taxi.domain.model.PersonalInformation
import nl.ns.feature.taxi.domain.model.Ride
import nl.ns.plugin.taxi.booking.domain.model.TaxiService
import nl.ns.plugin.taxi.booking.domain.model.TripDetails
import nl.ns.feature.taxi.domain.model.TripPrice

/**
 * Passed as the base screen's context, and every copied variant keeps it.
 */
const val TEST_BOOKING_CONTEXT = "confirmBookingContext"

// region taxi service
val TEST_TAXI_SERVICE = TaxiService(
    title = "Taxi service",
    description = "This taxi service will carry out your ride on our behalf. If you have specific questions" +
        " about your ride, please contact them.",
    company = Company(name = "Sample Cab Company", phoneNumber = "012-3456789"),
    tripPrice = TripPrice(title = "Estimated Price", priceInEuroMillis = 1234),
)
// endregion taxi service

// region ride
val TEST_RIDE = Ride(
    title = "Ride Details",
    date = "12 November 2023",
    time = "16:28",
    origin = "Voorbeeldstraat 1, Utrecht",
    destination = "Voorbeeldplein 2, Amersfoort",
    passengersTitle = "Number of persons",
    passengersValue = "1 person",
)
// endregion ride

val TEST_PERSONAL_INFORMATION = PersonalInformation(
    title = "Your Information",
    customer = Customer(
        title = "Customer Details",
        name = "John Doe",
        email = "john.doe@example.com",
        phone = "1234567890",
    ),
    payment = PaymentMethod(
        title = "Payment Method",
        cardName = "NS Business Card",
        cardNumber = "1234 5678 9012 3456",
    ),
)

/**
 * Driver note for the base screen; the last variant sets notesForDrivers to null to cover a screen
 * without one.
 */
val TEST_NOTES_FOR_DRIVERS = NotesForDrivers(
    title = "Note for your driver",
    message = "Ring the bell at 189 H",
)

/**
 * Combines only the taxi service and ride fixtures declared above.
 */
val TEST_TRIP_DETAILS = TripDetails(
    taxiService = TEST_TAXI_SERVICE,
    ride = TEST_RIDE,
)

/**
 * Cancellable state made of a confirm button plus the title, text and button labels of a
 * confirmation popup; it is private and reached only through the cancel-booking fixtures.
 */
private val TEST_CANCELLABLE = Cancellable(
    confirmButton = Button(text = "Cancel this booking", imageUrl = "my loading content screen reader text"),
    confirmationPopup = ConfirmationPopup(
        title = "Cancelling taxi booking",
        text = "Are you sure you want to cancel your taxi booking",
        dismissButtonText = "Close",
        confirmButtonText = "Confirm",
    ),
)

/**
 * Cancellable case with no errorMessage argument, so it takes the constructor default; the error
 * variant below copies it and sets only that field.
 */
val TEST_CANCEL_BOOKING_CANCELLABLE = CancelBooking(
    title = "Cancelling your booking",
    message = "you can cancel your booking up to 15 minutes before your departure",
    cancellable = TEST_CANCELLABLE,
)

/**
 * Keeps the title, message and cancellable state above and only adds an error message.
 */
val TEST_CANCEL_BOOKING_CANCELLABLE_ERROR = TEST_CANCEL_BOOKING_CANCELLABLE.copy(
    errorMessage = "You cannot cancel this booking anymore, since it is less than 15 minutes before your departure.",
)

/**
 * The cancellable slot holds NotCancellable with a reason text in place of the button and popup.
 */
val TEST_CANCEL_BOOKING_NOT_CANCELLABLE = CancelBooking(
    title = "Cancelling your booking",
    message = "you can cancel your booking up to 15 minutes before your departure",
    cancellable = NotCancellable(
        "You cannot cancel this booking anymore",
    ),
)

/**
 * Unconfirmed base: confirm button present and bookingConfirmed false, with no cancelBooking
 * argument, so that field takes its default.
 */
val TEST_BOOKING_OVERVIEW_SCREEN = BookingOverviewScreen(
    title = "Overview of ride",
    inlineMessage = null,
    confirmButton = Button(text = "Confirm order", imageUrl = "my loading content screen reader text"),
    bookingConfirmed = false,
    checkForFeedback = false,
    context = TEST_BOOKING_CONTEXT,
    personalInformation = TEST_PERSONAL_INFORMATION,
    tripDetails = TEST_TRIP_DETAILS,
    notesForDrivers = TEST_NOTES_FOR_DRIVERS,
)
/**
 * Removes the confirm button, sets bookingConfirmed, shows the success message and attaches the
 * cancellable booking.
 */
val TEST_BOOKING_OVERVIEW_SCREEN_CONFIRMED = TEST_BOOKING_OVERVIEW_SCREEN.copy(
    inlineMessage = TEST_BOOKING_CONFIRMED_MESSAGE,
    confirmButton = null,
    bookingConfirmed = true,
    cancelBooking = TEST_CANCEL_BOOKING_CANCELLABLE,
)
/**
 * Like the confirmed variant but with no inline message, so inlineMessage stays null from the
 * base; checkForFeedback repeats the base value.
 */
val TEST_BOOKING_OVERVIEW_SCREEN_CANCELABLE = TEST_BOOKING_OVERVIEW_SCREEN.copy(
    confirmButton = null,
    bookingConfirmed = true,
    checkForFeedback = false,
    cancelBooking = TEST_CANCEL_BOOKING_CANCELLABLE,
)
/**
 * Differs from the cancellable screen only in using the cancel-booking fixture that carries an
 * error message.
 */
val TEST_BOOKING_OVERVIEW_SCREEN_CANCELABLE_ERROR = TEST_BOOKING_OVERVIEW_SCREEN.copy(
    confirmButton = null,
    bookingConfirmed = true,
    checkForFeedback = false,
    cancelBooking = TEST_CANCEL_BOOKING_CANCELLABLE_ERROR,
)
/**
 * Confirmed screen whose cancel section is the not-cancellable case.
 */
val TEST_BOOKING_OVERVIEW_SCREEN_NOT_CANCELABLE = TEST_BOOKING_OVERVIEW_SCREEN.copy(
    confirmButton = null,
    bookingConfirmed = true,
    checkForFeedback = false,
    cancelBooking = TEST_CANCEL_BOOKING_NOT_CANCELLABLE,
)
/**
 * Confirmed screen with the informative message and no cancelBooking argument, so it keeps the
 * base's value for that field.
 */
val TEST_BOOKING_OVERVIEW_SCREEN_CANCELLED = TEST_BOOKING_OVERVIEW_SCREEN.copy(
    inlineMessage = TEST_BOOKING_INFORMATIVE_MESSAGE,
    confirmButton = null,
    bookingConfirmed = true,
    checkForFeedback = false,
)
/**
 * Base screen with notesForDrivers removed; the other two arguments repeat the base values.
 */
val TEST_BOOKING_OVERVIEW_SCREEN_WITHOUT_NOTES_FOR_DRIVER = TEST_BOOKING_OVERVIEW_SCREEN.copy(
    bookingConfirmed = false,
    checkForFeedback = false,
    notesForDrivers = null,
)

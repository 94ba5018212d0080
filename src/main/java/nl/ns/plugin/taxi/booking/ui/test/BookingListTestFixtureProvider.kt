/*
 * Builds fixed sample values of the booking list screen for tests and previews: one base screen
 * and variants that differ only in payment method or in having empty booking lists. Two selected
 * cards feed both the card-selector entries and the payment methods, so titles and numbers match
 * across every variant. Variants are made with copy on the shared private values, so each variant
 * keeps the unchanged parts of the base screen. The public getters return the same private
 * instance on each read rather than building a new one.
 */
package nl.ns.plugin.taxi.booking.ui.test

import nl.ns.plugin.taxi.booking.domain.model.Booking
import nl.ns.plugin.taxi.booking.domain.model.BookingListCardSelector
import nl.ns.plugin.taxi.booking.domain.model.BookingListCategory
import nl.ns.plugin.taxi.booking.domain.model.BookingListPaymentMethod
import nl.ns.plugin.taxi.booking.domain.model.BookingListScreen
import nl.ns.plugin.taxi.booking.domain.model.BookingListSelectedCard
import nl.ns.plugin.taxi.booking.domain.model.BookingsPerDate
import nl.ns.plugin.taxi.booking.domain.model.Button
import nl.ns.plugin.taxi.booking.domain.model.CardSelectorCard
import nl.ns.plugin.taxi.booking.domain.model.TaxiBookings

/**
 * The first card is the payment method of the base screen and of the selector variant; only the
 * card-2 variant uses the other card.
 */
private val bookingListCard1 = BookingListSelectedCard("Acme-Business Card", "1234 2165 1532 4010", "1234216515324010")

private val bookingListCard2 = BookingListSelectedCard("Great Card", "5678 1234 5678 1234", "5678123456781234")

val TEST_BOOKING_LIST_CARD_1
    get() = bookingListCard1

/**
 * The fourth argument is the selection flag: card 1 is true and card 2 false, matching the default
 * payment method, which uses card 1.
 */
private val cardSelectorCard1 =
    CardSelectorCard(bookingListCard1.title, bookingListCard1.formattedCardNumber, bookingListCard1.cardNumber, true)

private val cardSelectorCard2 =
    CardSelectorCard(bookingListCard2.title, bookingListCard2.formattedCardNumber, bookingListCard2.cardNumber, false)

private val cardSelector = BookingListCardSelector(
    "Select a card",
    "Choose a card for payment",
    listOf(cardSelectorCard1, cardSelectorCard2),
    Button("Select card", null)
)

val TEST_BOOKING_LIST_CARD_SELECTOR
    get() = cardSelector

/**
 * The selector is null, so the base screen carries no card selector; paymentMethodWithSelector
 * below differs only by attaching it.
 */
private val paymentMethodWithoutSelector = BookingListPaymentMethod(bookingListCard1, null)

private val paymentMethodWithSelector = BookingListPaymentMethod(bookingListCard1, cardSelector)

/**
 * Flips both selection flags so card 2 is marked selected, in line with this payment method's
 * card. Without the copy, card 1 would stay marked while card 2 is chosen.
 */
private val paymentMethodCard2 = BookingListPaymentMethod(
    bookingListCard2,
    cardSelector.copy(
        cards = listOf(
            cardSelectorCard1.copy(
                isSelected = false
            ),
            cardSelectorCard2.copy(
                isSelected = true
            )
        )
    )
)

private val bookedBooking = Booking.BookedBooking(
    "Taxi Company A",
    "11:00",
    "Location A",
    "Location B",
    "booking_123",
    "2024-04-01"
)

private val cancelledBooking = Booking.CancelledBooking(
    "Cancelled",
    "12:00",
    "Location C",
    "Location D",
    "booking_124",
    "2024-05-01"
)

/**
 * The heading holds inline markup. Both date groups reuse bookedBooking; the Sunday copy changes
 * only bookingDate to "2024-04-02", so its other fields equal the Saturday entry.
 */
private val saturdayBookings = BookingsPerDate(
    "<b>Saturday</b> 1 April 2024",
    listOf(
        bookedBooking,
        cancelledBooking
    )
)

private val sundayBookings = BookingsPerDate(
    "<b>Sunday</b> 2 April 2024",
    listOf(
        bookedBooking.copy(
            bookingDate = "2024-04-02"
        )
    )
)

/**
 * Both categories hold the same two date groups; only the id, title and empty-state texts differ.
 */
private val upcomingCategory = BookingListCategory(
    "upcoming",
    "Upcoming",
    "No upcoming bookings",
    "You have no upcoming bookings. You can book a taxi now.",
    listOf(
        saturdayBookings,
        sundayBookings
    )
)

private val passedCategory = BookingListCategory(
    "passed",
    "Passed",
    "No passed bookings",
    "You have no passed bookings.",
    listOf(
        saturdayBookings,
        sundayBookings
    )
)

private val taxiBookings = TaxiBookings(
    listOf(
        upcomingCategory,
        passedCategory
    )
)

private val bookingListScreen = BookingListScreen(
    paymentMethodWithoutSelector,
    taxiBookings,
    Button("New Booking", null)
)

val TEST_BOOKING_LIST_SCREEN
    get() = bookingListScreen

/**
 * Keeps taxiBookings and the button of the base screen and replaces only paymentMethod.
 */
val TEST_BOOKING_LIST_SCREEN_WITH_CARD_SELECTOR = bookingListScreen.copy(
    paymentMethod = paymentMethodWithSelector
)

val TEST_BOOKING_LIST_SCREEN_WITH_CARD_SELECTOR_CARD_2_SELECTED = bookingListScreen.copy(
    paymentMethod = paymentMethodCard2
)

/**
 * Keeps both categories but empties each bookingsPerDate list, leaving the empty-state titles and
 * texts as the category content.
 */
val TEST_BOOKING_LIST_SCREEN_NO_BOOKINGS = bookingListScreen.copy(
    taxiBookings = taxiBookings.copy(
        categories = listOf(
            upcomingCategory.copy(
                bookingsPerDate = emptyList()
            ),
            passedCategory.copy(
                bookingsPerDate = emptyList()
            )
        )
    )
)

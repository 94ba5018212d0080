/*
 * Builds a fixed tree of booking-list fixtures from the bottom up: cards feed card-selector
 * entries and payment methods, bookings are grouped per date, date groups fill two categories, and
 * the categories plus a payment method make up the screen. Each public screen variant is derived
 * from TEST_BOOKING_LIST_SCREEN with copy, so it differs from the base only in the field it
 * replaces and shares every other nested object with it. Top-level values in one file are
 * initialised in declaration order, so each fixture has to stay declared after the fixtures it
 * reads.
 */
package nl.ns.lib.taxi.model

import nl.ns.feature.taxi.domain.model.Booking
import nl.ns.feature.taxi.domain.model.BookingListCardSelector
import nl.ns.feature.taxi.domain.model.BookingListCategory
import nl.ns.feature.taxi.domain.model.BookingListPaymentMethod
import nl.ns.plugin.taxi.booking.domain.model.BookingListScreen
import nl.ns.feature.taxi.domain.model.BookingListSelectedCard
import nl.ns.feature.taxi.domain.model.BookingsPerDate
import nl.ns.feature.taxi.domain.model.Button
import nl.ns.feature.taxi.domain.model.CardSelectorCard
import nl.ns.plugin.taxi.booking.domain.model.TaxiBookings

// region cards
val TEST_BOOKING_LIST_CARD_1 = BookingListSelectedCard(
    title = "NS-Business Card",
    formattedCardNumber = "1234 2165 1532 4010",
    cardNumber = "1234216515324010",
)
/**
 * Second card, kept private; tests reach it only through the selector entries and the
 * card-2-selected payment method.
 */
private val TEST_BOOKING_LIST_CARD_2 = BookingListSelectedCard(
    title = "Great Card",
    formattedCardNumber = "5678 1234 5678 1234",
    cardNumber = "5678123456781234",
)
/**
 * Mirrors card 1 field by field and marks it selected, so the selector's selected entry matches
 * the bookingCard of the payment methods built from card 1.
 */
private val TEST_CARD_SELECTOR_CARD_1_SELECTED = CardSelectorCard(
    title = TEST_BOOKING_LIST_CARD_1.title,
    formattedCardNumber = TEST_BOOKING_LIST_CARD_1.formattedCardNumber,
    cardNumber = TEST_BOOKING_LIST_CARD_1.cardNumber,
    selected = true,
)
/**
 * Card 2 as an unselected entry, so the selector built from these two entries holds exactly one
 * selected card.
 */
private val TEST_CARD_SELECTOR_CARD_2_NOT_SELECTED = CardSelectorCard(
    title = TEST_BOOKING_LIST_CARD_2.title,
    formattedCardNumber = TEST_BOOKING_LIST_CARD_2.formattedCardNumber,
    cardNumber = TEST_BOOKING_LIST_CARD_2.cardNumber,
    selected = false,
)
/**
 * Lists card 1 (selected) before card 2; the card-2 variant below copies this selector and
 * replaces only its cards list, so title, description and confirm button stay shared.
 */
val TEST_BOOKING_LIST_CARD_SELECTOR = BookingListCardSelector(
    title = "Select a card",
    description = "Choose a card for payment",
    cards = listOf(
        TEST_CARD_SELECTOR_CARD_1_SELECTED,
        TEST_CARD_SELECTOR_CARD_2_NOT_SELECTED,
    ),
    confirmButton = Button(text = "Select card", imageUrl = null),
)
/**
 * Payment method with no selector; the base screen uses it, so that screen shows only the chosen
 * card.
 */
private val TEST_BOOKING_LIST_PAYMENT_METHOD_WITHOUT_CARD_SELECTOR = BookingListPaymentMethod(
    bookingCard = TEST_BOOKING_LIST_CARD_1,
    cardSelector = null,
)
/**
 * Same card as above with the selector attached; TEST_BOOKING_LIST_SCREEN_WITH_CARD_SELECTOR swaps
 * it into the base screen.
 */
private val TEST_BOOKING_LIST_PAYMENT_METHOD_WITH_CARD_SELECTOR = BookingListPaymentMethod(
    bookingCard = TEST_BOOKING_LIST_CARD_1,
    cardSelector = TEST_BOOKING_LIST_CARD_SELECTOR,
)
/**
 * Flips the selection: bookingCard becomes card 2 and the entries are copied with selected set to
 * false for card 1 and true for card 2, so bookingCard and the selected entry still agree. Because
 * the entries are copied rather than changed, TEST_BOOKING_LIST_CARD_SELECTOR keeps card 1
 * selected.
 */
private val TEST_BOOKING_LIST_PAYMENT_METHOD_CARD_2_SELECTED = BookingListPaymentMethod(
    bookingCard = TEST_BOOKING_LIST_CARD_2,
    cardSelector = TEST_BOOKING_LIST_CARD_SELECTOR.copy(
        cards = listOf(
            TEST_CARD_SELECTOR_CARD_1_SELECTED.copy(
                selected = false,
            ),
            TEST_CARD_SELECTOR_CARD_2_NOT_SELECTED.copy(
                selected = true,
            ),
        ),
    ),
)
// endregion cards

// region bookings
private val TEST_BOOKING_LIST_BOOKED_BOOKING = Booking.BookedBooking(
    transportCompanyName = "Taxi Company A",
    bookingTime = "11:00",
    bookingStartLocation = "Location A",
    bookingEndLocation = "Location B",
    bookingNumber = "booking_123",
    bookingDate2 = "2024-04-01",
)
/**
 * Cancelled counterpart of the booked booking, so one date group can hold both booking kinds side
 * by side.
 */
private val TEST_BOOKING_LIST_CANCELLED_BOOKING = Booking.CancelledBooking(
    transportCompanyName = "Cancelled",
    bookingTime = "12:00",
    bookingStartLocation = "Location C",
    bookingEndLocation = "Location D",
    bookingNumber = "booking_124",
    bookingDate2 = "2024-05-01",
)
/**
 * Holds one booked and one cancelled booking; bookingDate is a display string with HTML bold tags
 * around the weekday.
 */
private val TEST_BOOKING_LIST_BOOKINGS_PER_DATE_SATURDAY = BookingsPerDate(
    bookingDate = "<b>Saturday</b> 1 April 2024",
    bookings = listOf(
        TEST_BOOKING_LIST_BOOKED_BOOKING,
        TEST_BOOKING_LIST_CANCELLED_BOOKING,
    ),
)
/**
 * Reuses the booked booking through copy with only bookingDate2 changed, so its booking number,
 * time and locations repeat those in the first group.
 */
private val TEST_BOOKING_LIST_BOOKINGS_PER_DATE_SUNDAY = BookingsPerDate(
    bookingDate = "<b>Sunday</b> 2 April 2024",
    bookings = listOf(
        TEST_BOOKING_LIST_BOOKED_BOOKING.copy(
            bookingDate2 = "2024-04-02",
        ),
    ),
)
/**
 * Upcoming category; it holds the same two date groups as the passed category, and only the names
 * and empty-list texts differ.
 */
private val TEST_BOOKING_LIST_CATEGORY_UPCOMING = BookingListCategory(
    categoryName = "upcoming",
    tabTitle = "Upcoming",
    emptyListTitle = "No upcoming bookings",
    emptyListMessage = "You have no upcoming bookings. You can book a taxi now.",
    bookingsPerDate = listOf(
        TEST_BOOKING_LIST_BOOKINGS_PER_DATE_SATURDAY,
        TEST_BOOKING_LIST_BOOKINGS_PER_DATE_SUNDAY,
    ),
)
/**
 * Passed category; its empty-list title and message are kept in the no-bookings variant below,
 * which replaces only bookingsPerDate with an empty list.
 */
private val TEST_BOOKING_LIST_CATEGORY_PASSED = BookingListCategory(
    categoryName = "passed",
    tabTitle = "Passed",
    emptyListTitle = "No passed bookings",
    emptyListMessage = "You have no passed bookings.",
    bookingsPerDate = listOf(
        TEST_BOOKING_LIST_BOOKINGS_PER_DATE_SATURDAY,
        TEST_BOOKING_LIST_BOOKINGS_PER_DATE_SUNDAY,
    ),
)
/**
 * Categories are ordered upcoming then passed; the list is passed positionally here, while the
 * no-bookings variant sets it through the categories parameter.
 */
private val TEST_BOOKING_LIST_TAXI_BOOKINGS = TaxiBookings(
    listOf(
        TEST_BOOKING_LIST_CATEGORY_UPCOMING,
        TEST_BOOKING_LIST_CATEGORY_PASSED,
    ),
)
/**
 * Base screen with no card selector and a New Booking button; every public screen variant below is
 * a copy of it.
 */
val TEST_BOOKING_LIST_SCREEN = BookingListScreen(
    paymentMethod = TEST_BOOKING_LIST_PAYMENT_METHOD_WITHOUT_CARD_SELECTOR,
    bookings = TEST_BOOKING_LIST_TAXI_BOOKINGS,
    orderTaxiButton = Button(
        text = "New Booking",
        imageUrl = null,
    ),
)
// endregion bookings

val TEST_BOOKING_LIST_SCREEN_WITH_CARD_SELECTOR =
    TEST_BOOKING_LIST_SCREEN.copy(
        paymentMethod = TEST_BOOKING_LIST_PAYMENT_METHOD_WITH_CARD_SELECTOR,
    )

/**
 * Keeps the base bookings and order button and swaps in the payment method whose bookingCard and
 * selected entry are both card 2.
 */
val TEST_BOOKING_LIST_SCREEN_WITH_CARD_SELECTOR_CARD_2_SELECTED =
    TEST_BOOKING_LIST_SCREEN.copy(
        paymentMethod = TEST_BOOKING_LIST_PAYMENT_METHOD_CARD_2_SELECTED,
    )

/**
 * Keeps both categories with their names and texts but empties each bookingsPerDate, so the
 * categories exist yet hold no date groups.
 */
val TEST_BOOKING_LIST_SCREEN_NO_BOOKINGS =
    TEST_BOOKING_LIST_SCREEN.copy(
        bookings = TEST_BOOKING_LIST_TAXI_BOOKINGS.copy(
            categories = listOf(
                TEST_BOOKING_LIST_CATEGORY_UPCOMING.copy(
                    bookingsPerDate = emptyList(),
                ),
                TEST_BOOKING_LIST_CATEGORY_PASSED.copy(
                    bookingsPerDate = emptyList(),
                ),
            ),
        ),
    )

package nl.ns.feature.taxi.domain.model

/**
 * Booking List screen with the booked taxi details.
 *
 * @property paymentMethod Contains options for paymentmethod.
 * @property taxiBookings Contains the current taxi bookings.
 * @property newBookingButton Contains the content settings of the button.
 */
data class BookingListScreen(
    val paymentMethod: BookingListPaymentMethod,
    val taxiBookings: TaxiBookings,
    val newBookingButton: Button,
) : Screen

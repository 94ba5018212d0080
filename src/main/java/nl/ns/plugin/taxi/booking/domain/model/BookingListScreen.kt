/*
 * Combines the payment choice, the bookings and a new-booking button into one Screen.
 */
package nl.ns.plugin.taxi.booking.domain.model

data class BookingListScreen(
    val paymentMethod: BookingListPaymentMethod,
    val taxiBookings: TaxiBookings,
    val newBookingButton: Button,
) : Screen

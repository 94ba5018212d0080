/*
 * Groups the booking list screen's callbacks; each defaults to a no-op, so callers set only those
 * they handle.
 */
package nl.ns.plugin.taxi.booking.ui.bookinglist

import nl.ns.plugin.taxi.booking.domain.model.Booking

data class BookingListInteraction(
    val onBackButtonClicked: () -> Unit = {},
    val onCategoryClicked: (category: String) -> Unit = {},
    val onBookingClicked: (booking: Booking) -> Unit = {},
    val onNewBookingClicked: () -> Unit = {},
    val onCardSelectorClicked: () -> Unit = {}
)

/*
 * Draws one row of a lazy booking list by looking up the booking at the given index. It picks the
 * row composable by the booking's subtype, gives both kinds the same bottom spacing, and passes
 * the shared click callback through.
 */
package nl.ns.plugin.taxi.booking.ui.bookinglist

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.plugin.taxi.booking.domain.model.Booking

internal class BookingItemContent(
    private val bookings: List<Booking>,
    private val onBookingClicked: (booking: Booking) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within bookings, or this throws.
        when (val booking = bookings[index]) {
            is Booking.BookedBooking -> BookedBooking(
                modifier = Modifier.padding(bottom = 24.dp),
                booking = booking,
                onClick = onBookingClicked
            )
            is Booking.CancelledBooking -> CancelledBooking(
                modifier = Modifier.padding(bottom = 24.dp),
                booking = booking,
                onClick = onBookingClicked
            )
        }
    }
}

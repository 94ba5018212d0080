package nl.ns.plugin.taxi.booking.domain.usecase

import nl.ns.plugin.taxi.booking.domain.model.BookingOverviewScreen

/**
 * Use case responsible for cancelling a taxi booking.
 */
interface CancelBooking {

    /**
     * Returns the refreshed overview screen, or a failed Result if cancelling fails.
     */
    suspend operator fun invoke(
        ovChipCardNumber: String,
        bookingContext: String,
    ): Result<BookingOverviewScreen>
}

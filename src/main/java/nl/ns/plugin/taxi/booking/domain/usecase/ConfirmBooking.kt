package nl.ns.plugin.taxi.booking.domain.usecase

import nl.ns.plugin.taxi.booking.domain.model.BookingOverviewScreen

/**
 * Use case responsible for confirming a taxi booking.
 */
interface ConfirmBooking {

    /**
     * Returns the updated overview screen, or a failed Result when confirmation fails.
     */
    suspend operator fun invoke(
        ovChipCardNumber: String,
        bookingContext: String,
    ): Result<BookingOverviewScreen>
}

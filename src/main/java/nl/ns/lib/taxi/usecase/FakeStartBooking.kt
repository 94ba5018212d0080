/*
 * Test double for StartBooking. setUp stores a screen or an exception, and invoke records the user
 * input it gets, then returns the screen as a success or the exception as a failure.
 */
package nl.ns.lib.taxi.usecase

import nl.ns.plugin.taxi.booking.domain.model.BookingOverviewScreen
import nl.ns.plugin.taxi.booking.domain.model.TaxiBookingUserInput
import nl.ns.plugin.taxi.booking.domain.usecase.StartBooking

class FakeStartBooking : StartBooking {

    private var data: BookingOverviewScreen? = null
    private var exception: Exception? = null

    /**
     * Each call replaces both values, so leaving one out clears it.
     */
    fun setUp(screen: BookingOverviewScreen? = null, exception: Exception? = null) {
        this.data = screen
        this.exception = exception
    }

    private var lastUsedTaxiBookingUserInput: TaxiBookingUserInput? = null

    override suspend fun invoke(
        ovChipCardNumber: String,
        taxiBookingUserInput: TaxiBookingUserInput
    ): Result<BookingOverviewScreen> {
        lastUsedTaxiBookingUserInput = taxiBookingUserInput

        // A set screen wins over the exception. If neither is set, this throws, but the input has
        // already been recorded.
        return data?.let { Result.success(it) }
            ?: Result.failure(exception ?: throw Exception("FakeStartBooking is not set up properly"))
    }

    fun getLastUsedTaxiBookingUserInput() = lastUsedTaxiBookingUserInput
}

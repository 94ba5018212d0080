/*
 * Starts a booking from the user's taxi input by delegating to the repository, which yields a
 * BookingOverviewScreen wrapped in a Result.
 */
package nl.ns.feature.taxi.domain.usecase

import nl.ns.feature.taxi.domain.TaxiRepository
import nl.ns.feature.taxi.domain.model.BookingOverviewScreen
import nl.ns.feature.taxi.domain.model.TaxiBookingUserInput

internal class StartBookingImpl(
    private val repository: TaxiRepository,
) : StartBooking {

    /**
     * Both arguments go to the repository unchanged, without any validation here.
     */
    override suspend operator fun invoke(
        ovChipCardNumber: String,
        taxiBookingUserInput: TaxiBookingUserInput,
    ): Result<BookingOverviewScreen> =
        repository.startBooking(
            ovChipCardNumber = ovChipCardNumber,
            taxiBookingUserInput = taxiBookingUserInput,
        )
}

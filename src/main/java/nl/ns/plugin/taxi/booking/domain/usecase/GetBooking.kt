/*
 * Loads a booking for a card number and returns a Result that wraps a GetBookingResult.
 */
package nl.ns.plugin.taxi.booking.domain.usecase

import nl.ns.plugin.taxi.booking.domain.model.TaxiBooking

interface GetBooking {

    suspend operator fun invoke(
        taxiBooking: TaxiBooking,
        ovChipCardNumber: String,
    ): Result<GetBookingResult>
}

/*
 * Takes the user's booking input and a card number, and returns a StartBookingResult wrapped in
 * Result.
 */
package nl.ns.plugin.taxi.booking.domain.usecase

import nl.ns.plugin.taxi.booking.domain.model.TaxiBookingUserInput

interface StartBooking {

    suspend operator fun invoke(
        ovChipCardNumber: String,
        taxiBookingUserInput: TaxiBookingUserInput,
    ): Result<StartBookingResult>
}

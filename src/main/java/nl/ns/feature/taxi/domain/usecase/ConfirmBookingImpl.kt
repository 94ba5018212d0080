/*
 * Confirms a taxi booking by passing the card number and booking context unchanged to the
 * repository.
 */
package nl.ns.feature.taxi.domain.usecase

import nl.ns.feature.taxi.domain.TaxiRepository
import nl.ns.feature.taxi.domain.model.Message

internal class ConfirmBookingImpl(
    private val repository: TaxiRepository
) : ConfirmBooking {
    /**
     * The repository's Result is returned as is, and errors are neither caught nor mapped here.
     */
    override suspend fun invoke(ovChipCardNumber: String, confirmBookingContext: String): Result<Message> =
        repository.confirmBooking(
            ovChipCardNumber = ovChipCardNumber,
            confirmBookingContext = confirmBookingContext
        )
}

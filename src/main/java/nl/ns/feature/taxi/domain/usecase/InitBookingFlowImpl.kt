/*
 * Starts the booking flow for a card number by delegating to the repository, which returns the
 * Screen wrapped in a Result.
 */
package nl.ns.feature.taxi.domain.usecase

import nl.ns.feature.taxi.domain.TaxiRepository
import nl.ns.feature.taxi.domain.model.Screen

internal class InitBookingFlowImpl(
    private val repository: TaxiRepository
) : InitBookingFlow {
    override suspend operator fun invoke(ovChipCardNumber: String): Result<Screen> {
        return repository.initBookingFlow(ovChipCardNumber)
    }
}

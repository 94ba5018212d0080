/*
 * Fetches a card's latest rentals, then subscribes the card for push if the repository reports it
 * unregistered.
 */
package nl.ns.lib.ovfiets.domain.usecase

import nl.ns.lib.ovfiets.domain.OvFietsRepository
import nl.ns.lib.ovfiets.domain.model.Rental

class GetLatestRentals(
    private val ovFietsRepository: OvFietsRepository,
    private val subscribeForPush: SubscribeForPush,
) {
    suspend operator fun invoke(cardNumber: String): Result<List<Rental>> =
        ovFietsRepository.getLatestRentals(cardNumber).also {
            registerPushIfNeeded(cardNumber)
        }

    private suspend fun registerPushIfNeeded(cardNumber: String) {
        if (ovFietsRepository.isRegisteredForPush(cardNumber)) {
            return
        }

        subscribeForPush(cardNumber)
    }
}

package nl.ns.lib.ovfiets.domain.usecase

import nl.ns.lib.ovfiets.domain.OvFietsRepository

/**
 * Push subscription is attempted only after activation succeeds, so a failed activation never
 * subscribes.
 */
class Activate(
    private val ovFietsRepository: OvFietsRepository,
    private val subscribeForPush: SubscribeForPush,
) {
    // The push subscription outcome is ignored; only an activation failure is returned.
    suspend operator fun invoke(cardNumber: String, loggedIn: Boolean, bicycleId: String, language: String): Result<Unit> =
        ovFietsRepository.activate(cardNumber, loggedIn, bicycleId, language).map {_ ->
            subscribeForPush(cardNumber).map { }
        }.map { }
}

/*
 * Registers the current push id for a card through the repository.
 */
package nl.ns.lib.ovfiets.domain.usecase

import nl.ns.framework.pushmessaging.usecase.GetPushId
import nl.ns.lib.ovfiets.domain.OvFietsRepository

public class SubscribeForPush(
    private val ovFietsRepository: OvFietsRepository,
    private val getPushId: GetPushId,
) {

    /**
     * A null push id skips the repository and returns a failure; otherwise the registration Result
     * is returned unchanged.
     */
    public suspend operator fun invoke(cardNumber: String): Result<Unit> = getPushId()
        ?.let { pushId -> ovFietsRepository.registerPush(cardNumber, pushId) }
        ?: Result.failure(IllegalStateException("Trying to register for push while no pushId is available"))
}

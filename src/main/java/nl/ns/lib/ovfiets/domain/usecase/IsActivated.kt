/*
 * Checks synchronously, without a Result wrapper, whether the repository reports the card as
 * activated.
 */
package nl.ns.lib.ovfiets.domain.usecase

import nl.ns.lib.ovfiets.domain.OvFietsRepository

public class IsActivated(private val ovFietsRepository: OvFietsRepository) {

    public operator fun invoke(cardNumber: String): Boolean =
        ovFietsRepository.isActivated(cardNumber = cardNumber)
}

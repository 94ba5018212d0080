/*
 * Asks the repository whether the given card has a subscription, suspending until a Result
 * arrives.
 */
package nl.ns.lib.ovfiets.domain.usecase

import nl.ns.lib.ovfiets.domain.OvFietsRepository

public class HasSubscription(private val ovFietsRepository: OvFietsRepository) {

    public suspend operator fun invoke(cardNumber: String): Result<Boolean> =
        ovFietsRepository.hasSubscription(cardNumber = cardNumber)
}

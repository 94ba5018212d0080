/*
 * Adds a card by passing all three inputs to the repository. When the outcome is Success or
 * AlreadyCoupled, it forces an uncached refresh of consumer cards. It then returns the
 * repository's result unchanged.
 */
package nl.ns.lib.mijnns.ovpas.usecase

import nl.ns.framework.account.usecase.RefreshConsumerCards
import nl.ns.lib.mijnns.AddOvPasCardRepository
import nl.ns.lib.mijnns.ovpas.AddOvPasCardResult

class AddOvPasCard(
    private val repository: AddOvPasCardRepository,
    private val refreshConsumerCards: RefreshConsumerCards,
) {
    suspend operator fun invoke(cardNumber: String, verificationCode: String, alias: String): AddOvPasCardResult {
        val result = repository.addOvPasCard(
            cardNumber = cardNumber,
            verificationCode = verificationCode,
            alias = alias,
        )

        // Any other error skips the refresh, but the result is still returned.
        if (result is AddOvPasCardResult.Success || result is AddOvPasCardResult.Error.AlreadyCoupled) {
            refreshConsumerCards(forceNoCache = true)
        }

        return result
    }
}

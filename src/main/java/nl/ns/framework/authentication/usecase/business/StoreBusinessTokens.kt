/*
 * Saves business tokens through the repository, and the invoke operator lets callers use an
 * instance as a suspending function.
 */
package nl.ns.framework.authentication.usecase.business

import nl.ns.framework.authentication.BusinessTokensRepository
import nl.ns.framework.authentication.model.auth.BusinessTokens

class StoreBusinessTokens(
    private val businessTokensRepository: BusinessTokensRepository,
) {
    suspend operator fun invoke(tokens: BusinessTokens) {
        businessTokensRepository.storeBusinessTokens(tokens)
    }
}

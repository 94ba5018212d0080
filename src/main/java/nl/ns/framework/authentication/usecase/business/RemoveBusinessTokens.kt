/*
 * Deletes the stored business tokens by delegating to the repository and returns whatever that
 * call returns.
 */
package nl.ns.framework.authentication.usecase.business

import nl.ns.framework.authentication.BusinessTokensRepository

class RemoveBusinessTokens(
    private val businessTokensRepository: BusinessTokensRepository
) {
    suspend operator fun invoke() =
        businessTokensRepository.removeBusinessTokens()
}

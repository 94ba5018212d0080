/*
 * Reads the business tokens from the repository as a suspending callable, passing a null result
 * through unchanged to callers.
 */
package nl.ns.framework.authentication.usecase.business

import nl.ns.framework.authentication.BusinessTokensRepository
import nl.ns.framework.authentication.model.auth.BusinessTokens

class GetBusinessTokens(
    private val businessTokensRepository: BusinessTokensRepository
) {
    suspend operator fun invoke(): BusinessTokens? =
        businessTokensRepository.getBusinessTokens()
}

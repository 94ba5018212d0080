/*
 * Passes each business token operation straight through to the injected business authentication
 * storage. It adds no caching, checks or error handling of its own, so callers see exactly what
 * the storage returns or throws.
 */
package nl.ns.framework.authentication

import nl.ns.framework.authentication.model.auth.BusinessTokens
import nl.ns.framework.authentication.storage.BusinessAuthenticationStorage

internal class BusinessTokensRepositoryImpl(
    private val businessStorage: BusinessAuthenticationStorage,
) : BusinessTokensRepository {
    override suspend fun getBusinessTokens(): BusinessTokens? {
        return businessStorage.getBusinessTokens()
    }

    override suspend fun removeBusinessTokens() {
        businessStorage.removeBusinessTokens()
    }

    /**
     * Storing maps onto the storage's save call, and nothing is returned to the caller.
     */
    override suspend fun storeBusinessTokens(tokens: BusinessTokens) {
        businessStorage.saveBusinessTokens(tokens)
    }
}

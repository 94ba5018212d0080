/*
 * Passes consumer token storing, reading and removal straight through to the injected consumer
 * authentication storage, and only the store call suspends.
 */
package nl.ns.framework.authentication

import nl.ns.framework.authentication.model.auth.ConsumerTokens
import nl.ns.framework.authentication.storage.ConsumerAuthenticationStorage

internal class ConsumerTokensRepositoryImpl(
    private val consumerStorage: ConsumerAuthenticationStorage,
) : ConsumerTokensRepository {
    override suspend fun storeConsumerTokens(tokens: ConsumerTokens) {
        consumerStorage.saveConsumerTokens(tokens)
    }

    /**
     * Returns the storage's result as is, null included, without any mapping.
     */
    override fun getConsumerTokens(): ConsumerTokens? {
        return consumerStorage.getConsumerTokens()
    }

    override fun removeConsumerTokens() {
        consumerStorage.removeConsumerTokens()
    }
}

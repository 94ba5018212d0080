/*
 * Contract for storing, reading and removing consumer tokens, where storing is the only suspending
 * call.
 */
package nl.ns.framework.authentication

import nl.ns.framework.authentication.model.auth.ConsumerTokens

interface ConsumerTokensRepository {
    suspend fun storeConsumerTokens(tokens: ConsumerTokens)

    fun getConsumerTokens(): ConsumerTokens?

    fun removeConsumerTokens()
}

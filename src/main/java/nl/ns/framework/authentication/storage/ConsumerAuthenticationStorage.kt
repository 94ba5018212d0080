/*
 * Consumer token storage: saving suspends, while reading (null when absent) and removal are plain
 * calls.
 */
package nl.ns.framework.authentication.storage

import nl.ns.framework.authentication.model.auth.ConsumerTokens

interface ConsumerAuthenticationStorage {
    suspend fun saveConsumerTokens(tokens: ConsumerTokens)

    fun getConsumerTokens(): ConsumerTokens?

    fun removeConsumerTokens()
}

package nl.ns.lib.authentication.domain.storage

import nl.ns.framework.authentication.model.auth.BusinessAccount
import nl.ns.framework.authentication.model.auth.ConsumerTokens

/**
 * Persists consumer tokens and business-account credentials; the suspend getters return null when
 * nothing is stored, while the remove calls are not suspending.
 */
interface AuthenticationStorage {
    /**
     * Returns the stored consumer tokens
     */
    suspend fun getConsumerTokens(): ConsumerTokens?

    /**
     * Stores the passed [tokens]
     */
    suspend fun saveConsumerTokens(tokens: ConsumerTokens)

    /**
     * Returns the business account if any.
     */
    suspend fun getBusinessAccount(): BusinessAccount?

    /**
     * Stores the passed [username] and [password] as a business account.
     */
    suspend fun saveBusinessAccount(username: String, password: String)

    /**
     * Removes the consumer tokens.
     */
    fun removeConsumerTokens()

    /**
     * Removes the current business account.
     */
    fun removeBusinessAccount()
}

/*
 * Suspending contract for saving, reading and clearing business OAuth tokens; reading returns null
 * when nothing is stored.
 */
package nl.ns.framework.authentication.storage

import nl.ns.framework.authentication.model.auth.BusinessTokens

interface BusinessAuthenticationStorage {
    suspend fun saveBusinessTokens(tokens: BusinessTokens)

    suspend fun getBusinessTokens(): BusinessTokens?

    suspend fun removeBusinessTokens()
}

/*
 * Contract for reading and removing a stored business account.
 */
package nl.ns.framework.authentication.storage

import nl.ns.framework.authentication.model.auth.BusinessAccount

interface BusinessLegacyAuthenticationStorage {

    suspend fun getBusinessAccount(): BusinessAccount?

    fun removeBusinessAccount()
}

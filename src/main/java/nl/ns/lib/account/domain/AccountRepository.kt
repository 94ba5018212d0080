/*
 * Domain contract for address lookup and customer info updates, both suspending and wrapped in
 * Result.
 */
package nl.ns.lib.account.domain

import nl.ns.framework.result.Result
import nl.ns.lib.account.domain.model.Address
import nl.ns.lib.account.domain.model.CustomerInfo

interface AccountRepository {
    suspend fun findAddress(postalCode: String, houseNumber: String): Result<Address>
    /**
     * Returns the customer info as the implementation reports it after the update.
     */
    suspend fun updateCustomerInfo(accountInfo: CustomerInfo): Result<CustomerInfo>
}

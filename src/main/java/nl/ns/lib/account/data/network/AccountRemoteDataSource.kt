/*
 * Abstraction over the account network calls. It returns raw response models, which the repository
 * then maps to domain types.
 */
package nl.ns.lib.account.data.network

import nl.ns.lib.account.data.network.response.AddressResponse
import nl.ns.framework.account.network.response.customerinfo.CustomerInfoResponse
import nl.ns.lib.account.domain.model.CustomerInfo

interface AccountRemoteDataSource {
    suspend fun findAddress(
        postalCode: String,
        houseNumber: String,
    ): AddressResponse

    suspend fun updateAccountInfo(
        accountInfo: CustomerInfo,
    ): CustomerInfoResponse
}

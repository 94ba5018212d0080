/*
 * Declares the remote contract for consumer account calls: the address lookup returns the
 * project's own Result, while both v2 calls return kotlin.Result.
 */
package nl.ns.framework.account.network

import kotlinx.serialization.json.JsonElement

import nl.ns.framework.account.network.response.AddressResponse
import nl.ns.framework.account.network.response.accountinfo.AccountInfoResponse
import nl.ns.framework.account.usecase.UpdateAccountInfoResult
import nl.ns.framework.result.Result

interface ConsumerAccountRemoteDataSource {

    /**
     * Takes postalCode before houseNumber, the reverse of the API service's order.
     */
    suspend fun findAddress(postalCode: String, houseNumber: String): Result<AddressResponse>

    suspend fun getAccountInfoV2(): kotlin.Result<AccountInfoResponse>

    suspend fun updateAccountInfoV2(jsonPatch: JsonElement): kotlin.Result<UpdateAccountInfoResult>
}

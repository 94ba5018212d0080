/*
 * Contract for fetching consumer account data: address lookup plus reading and patching account
 * info. Callers must handle two different result types.
 */
package nl.ns.framework.account

import kotlinx.serialization.json.JsonElement
import nl.ns.framework.account.model.Address
import nl.ns.framework.account.model.info.AccountInfo
import nl.ns.framework.account.usecase.UpdateAccountInfoResult
import nl.ns.framework.result.Result

public interface ConsumerAccountRepository {
    /**
     * Uses the framework's own Result type rather than kotlin.Result.
     */
    public suspend fun findAddress(
        postalCode: String,
        houseNumber: String
    ): Result<Address>

    public suspend fun getCustomerInfoV2(): kotlin.Result<AccountInfo>

    /**
     * Sends the given JSON patch; the result type describes the outcome of the update.
     */
    public suspend fun updateCustomerInfoV2(jsonPatch: JsonElement): kotlin.Result<UpdateAccountInfoResult>
}

/*
 * Implements the account repository by calling the remote data source and mapping its responses to
 * domain models. Address lookup converts any unexpected exception into an error result, while the
 * V2 calls pass kotlin.Result through.
 */
package nl.ns.framework.account

import java.util.concurrent.CancellationException
import kotlinx.serialization.json.JsonElement
import nl.ns.framework.account.mapper.AddressResponseMapper
import nl.ns.framework.account.mapper.map
import nl.ns.framework.account.model.Address
import nl.ns.framework.account.model.info.AccountInfo
import nl.ns.framework.account.network.ConsumerAccountRemoteDataSource
import nl.ns.framework.account.usecase.UpdateAccountInfoResult
import nl.ns.framework.result.Result
import nl.ns.framework.result.ServerErrorEntity
import timber.log.Timber

public class ConsumerAccountRepositoryImpl(
    private val addressResponseMapper: AddressResponseMapper,
    private val consumerAccountRemoteDataSource: ConsumerAccountRemoteDataSource
) : ConsumerAccountRepository {
    override suspend fun findAddress(postalCode: String, houseNumber: String): Result<Address> =
        try {
            // A Success response is mapped to an Address, and an Error is rebuilt carrying the
            // same error.
            when (val findAddress = consumerAccountRemoteDataSource.findAddress(postalCode, houseNumber)) {
                is Result.Error -> Result.Error(findAddress.error)
                is Result.Success -> Result.Success(addressResponseMapper.map(findAddress.data))
            }
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation propagates and is not turned into a server
            // error.
            throw e
        } catch (e: Exception) {
            Timber.e(e)
            // Any other exception becomes an Unknown server error.
            Result.Error(ServerErrorEntity.Unknown(e))
        }

    override suspend fun getCustomerInfoV2(): kotlin.Result<AccountInfo> =
        consumerAccountRemoteDataSource.getAccountInfoV2()
            .map { it.map() }

    override suspend fun updateCustomerInfoV2(jsonPatch: JsonElement): kotlin.Result<UpdateAccountInfoResult> =
        consumerAccountRemoteDataSource.updateAccountInfoV2(jsonPatch)
}

/*
 * Adapts a remote account data source to the repository interface, turning network responses into
 * domain models through the injected mappers. The first-generation methods return the framework
 * Result: an Error passes through unchanged, Success data is mapped, and any other exception is
 * logged and becomes an Unknown server error. The V2 methods return Kotlin's Result and catch
 * nothing themselves, so their failures are whatever the data source returns or throws.
 */
package nl.ns.lib.account.data

import java.util.concurrent.CancellationException

import kotlinx.serialization.json.JsonElement

import nl.ns.framework.result.Result
import nl.ns.framework.result.ServerErrorEntity
import nl.ns.framework.account.mapper.AddressResponseMapper
import nl.ns.framework.account.mapper.CustomerInfoResponseMapper
import nl.ns.framework.account.mapper.map
import nl.ns.framework.account.network.ConsumerAccountRemoteDataSource
import nl.ns.framework.account.network.response.customerinfo.CustomerTypeResponse
import nl.ns.framework.account.ConsumerAccountRepository
import nl.ns.lib.account.domain.model.Address
import nl.ns.lib.account.domain.model.CustomerInfo
import nl.ns.lib.account.domain.model.info.AccountInfo

import timber.log.Timber

class ConsumerAccountRepositoryImpl internal constructor(
    private val customerInfoResponseMapper: CustomerInfoResponseMapper,
    private val addressResponseMapper: AddressResponseMapper,
    private val consumerAccountRemoteDataSource: ConsumerAccountRemoteDataSource
) : ConsumerAccountRepository {

    override suspend fun findAddress(postalCode: String, houseNumber: String): Result<Address> {
        return try {
            when (val response = consumerAccountRemoteDataSource.findAddress(postalCode, houseNumber)) {
                is Result.Error -> Result.Error(response.error)
                is Result.Success -> Result.Success(addressResponseMapper.map(response.data))
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so coroutine cancellation still works; without this clause
            // the generic catch below would swallow it and return an error result.
            throw e
        } catch (e: Exception) {
            Timber.e(e)
            // Callers get a Result instead of an exception for lookup, parsing or mapping
            // failures.
            Result.Error(ServerErrorEntity.Unknown(e))
        }
    }

    override suspend fun getCustomerInfo(): Result<CustomerInfo> {
        return try {
            when (val response = consumerAccountRemoteDataSource.getAccountInfo()) {
                is Result.Error -> Result.Error(response.error)
                // The customer type is always reported as MY_NS
                is Result.Success -> Result.Success(
                    customerInfoResponseMapper.map(
                        response.data.copy(customerType = CustomerTypeResponse.MY_NS)
                    )
                )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.e(e)
            Result.Error(ServerErrorEntity.Unknown(e))
        }
    }

    override suspend fun getCustomerInfoV2(): kotlin.Result<AccountInfo> {
        // Kotlin's Result.map runs the mapper only on success and passes a failure through, but an
        // exception thrown inside the mapper escapes instead of becoming a failure.
        return consumerAccountRemoteDataSource.getAccountInfoV2().map {
            it.map()
        }
    }

    /**
     * The response goes through the same mapper as getCustomerInfo, but its customer type is not
     * overridden here.
     */
    override suspend fun updateCustomerInfo(accountInfo: CustomerInfo): Result<CustomerInfo> {
        return try {
            when (val response = consumerAccountRemoteDataSource.updateAccountInfo(accountInfo)) {
                is Result.Error -> Result.Error(response.error)
                is Result.Success -> Result.Success(customerInfoResponseMapper.map(response.data))
            }

        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.e(e)
            Result.Error(ServerErrorEntity.Unknown(e))
        }
    }

    /**
     * The patch is forwarded unchanged, and the data source's result is returned as is.
     */
    override suspend fun updateCustomerInfoV2(jsonPatch: JsonElement): kotlin.Result<Unit> {
        return consumerAccountRemoteDataSource.updateAccountInfoV2(
            jsonPatch
        )
    }

}

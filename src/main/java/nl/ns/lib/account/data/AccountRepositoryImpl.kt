/*
 * Wraps remote account calls in Result values. Each method fetches through the remote data source,
 * maps the raw response to a domain model with its mapper, and returns Success. Any exception
 * other than cancellation becomes an Error holding ServerErrorEntity.Unknown with the original
 * throwable.
 */
package nl.ns.lib.account.data

import nl.ns.framework.result.Result
import nl.ns.framework.result.ServerErrorEntity
import nl.ns.lib.account.data.mapper.AddressResponseMapper
import nl.ns.lib.account.data.mapper.CustomerInfoResponseMapper
import nl.ns.lib.account.data.network.AccountRemoteDataSource
import nl.ns.lib.account.domain.AccountRepository
import nl.ns.lib.account.domain.model.Address
import nl.ns.lib.account.domain.model.CustomerInfo
import kotlin.coroutines.cancellation.CancellationException

internal class AccountRepositoryImpl(
    private val customerInfoResponseMapper: CustomerInfoResponseMapper,
    private val addressResponseMapper: AddressResponseMapper,
    private val accountRemoteDataSource: AccountRemoteDataSource,
) : AccountRepository {

    /**
     * Looks up an address for a postal code and house number and maps the response to the domain
     * Address.
     */
    override suspend fun findAddress(
        postalCode: String,
        houseNumber: String,
    ): Result<Address> {
        return try {
            val addressResponse = accountRemoteDataSource.findAddress(postalCode, houseNumber)
            val address = addressResponseMapper.map(data = addressResponse)
            Result.Success(data = address)
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            Result.Error(
                error = ServerErrorEntity.Unknown(
                    throwable = exception,
                ),
            )
        }
    }

    /**
     * Sends the edited customer info and returns the server's updated copy, mapped back to the
     * domain model, with the same error handling as findAddress.
     */
    override suspend fun updateCustomerInfo(accountInfo: CustomerInfo): Result<CustomerInfo> {
        return try {
            val customerInfoResponse = accountRemoteDataSource.updateAccountInfo(accountInfo = accountInfo)
            val customerInfo = customerInfoResponseMapper.map(data = customerInfoResponse)
            Result.Success(data = customerInfo)
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            Result.Error(
                error = ServerErrorEntity.Unknown(
                    throwable = exception,
                ),
            )
        }
    }
}

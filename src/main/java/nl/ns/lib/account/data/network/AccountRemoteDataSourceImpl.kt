/*
 * Calls the account API on a configurable dispatcher, turns domain customer info into the request
 * body and unwraps the payload from each response. Failures are logged as warnings and rethrown,
 * and the repository turns them into a Result.
 */
package nl.ns.lib.account.data.network

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.ns.lib.account.data.network.request.UpdateCustomerInfoRequest
import nl.ns.lib.account.data.network.response.AddressResponse
import nl.ns.lib.account.data.network.response.customerinfo.CustomerInfoPhoneNumberResponse
import nl.ns.framework.account.network.response.customerinfo.CustomerInfoResponse
import nl.ns.framework.account.network.response.customerinfo.PhoneTypeResponse
import nl.ns.lib.account.domain.model.CustomerInfo
import nl.ns.framework.account.model.PhoneType
import timber.log.Timber

internal class AccountRemoteDataSourceImpl(
    private val accountApiService: AccountApiService,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : AccountRemoteDataSource {

    override suspend fun findAddress(
        postalCode: String,
        houseNumber: String,
    ): AddressResponse {
        return withContext(dispatcher) {
            try {
                // The arguments are passed as houseNumber, then postalCode, to match the service
                // signature, which reverses this method's order.
                accountApiService.findAddress(houseNumber, postalCode).payload
            } catch (exception: Exception) {
                // CancellationException is an Exception subclass, so cancellations are also logged
                // here before they are rethrown.
                Timber.w(exception)
                throw exception
            }
        }
    }

    override suspend fun updateAccountInfo(
        accountInfo: CustomerInfo,
    ): CustomerInfoResponse {
        return withContext(dispatcher) {
            try {
                // Builds the PATCH body from the address fields and phone numbers read off the
                // customer info.
                val request = accountInfo.run {
                    UpdateCustomerInfoRequest(
                        street = street,
                        housenumber = housenumber,
                        housenumberAddition = housenumberAddition,
                        postalCode = postalCode,
                        city = city,
                        phoneNumbers = phoneNumbers.map {
                            // Each phone number is copied with its PhoneType converted to the
                            // matching PhoneTypeResponse.
                            CustomerInfoPhoneNumberResponse(
                                type = it.type.toPhoneTypeResponse(),
                                number = it.number,
                            )
                        }.toList(),
                    )
                }
                accountApiService.updateAccountInfo(request).payload
            } catch (exception: Exception) {
                Timber.w(exception)
                throw exception
            }
        }
    }

    /**
     * The when is exhaustive over the enum, so adding a PhoneType constant will not compile until
     * it is mapped here.
     */
    private fun PhoneType.toPhoneTypeResponse(): PhoneTypeResponse {
        return when (this) {
            PhoneType.MOBILE -> PhoneTypeResponse.MOBILE
            PhoneType.PRIVATE -> PhoneTypeResponse.PRIVATE
        }
    }
}

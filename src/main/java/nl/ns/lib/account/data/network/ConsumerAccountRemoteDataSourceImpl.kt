/*
 * Wraps the account API service in suspend calls that return results instead of throwing. The
 * first three methods run the call through safeApiCall and turn a NetworkResult failure into
 * Result.Error with ServerErrorEntity.Unknown. The V2 methods call the service directly and catch
 * exceptions into kotlin.Result. Before an update is sent, private extension functions convert
 * domain CustomerInfo into the request object. Only updateAccountInfo and findAddress switch to
 * the injected dispatcher; the other methods run in the caller's context.
 */
package nl.ns.lib.account.data.network

import com.google.gson.JsonParseException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonElement
import nl.ns.framework.logging.LogNes
import nl.ns.framework.result.Result
import nl.ns.framework.result.ServerErrorEntity
import nl.ns.lib.account.data.network.request.UpdateCustomerInfoRequest
import nl.ns.lib.account.data.network.response.AddressResponse
import nl.ns.framework.account.safeApiCall
import nl.ns.framework.account.network.response.accountinfo.AccountInfoResponse
import nl.ns.lib.account.data.network.response.customerinfo.CustomerInfoPhoneNumberResponse
import nl.ns.framework.account.network.response.customerinfo.CustomerInfoResponse
import nl.ns.framework.account.network.response.customerinfo.PhoneTypeResponse
import nl.ns.lib.account.domain.model.CustomerInfo
import nl.ns.lib.account.domain.model.CustomerInfoPhoneNumber
import nl.ns.framework.account.model.PhoneType
import nl.ns.lib.data_common.NetworkResult
import retrofit2.HttpException
import java.io.IOException
import java.util.concurrent.CancellationException

/**
 * The dispatcher defaults to Dispatchers.IO and can be replaced, for example with a test
 * dispatcher.
 */
internal class ConsumerAccountRemoteDataSourceImpl(
    private val apiService: ConsumerAccountApiService,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ConsumerAccountRemoteDataSource {

    /**
     * Updates the account info with the given customer info.
     */
    override suspend fun updateAccountInfo(customerInfo: CustomerInfo): Result<CustomerInfoResponse> =
        withContext(dispatcher) {
            // The mapping runs inside withContext, so it also happens on the injected dispatcher.
            val customerInfoUpdate = customerInfo.toUpdateRequest()

            return@withContext when (val result =
                safeApiCall { apiService.updateAccountInfo(customerInfoUpdate) }) {
                is NetworkResult.Failure -> Result.Error(ServerErrorEntity.Unknown(result.error))
                is NetworkResult.Success -> Result.Success(result.data.payload)
            }
        }

    /**
     * Finds an address by house number and postal code.
     */
    override suspend fun findAddress(
        houseNumber: String,
        postalCode: String
    ): Result<AddressResponse> = withContext(dispatcher) {
        // The service receives postalCode first and houseNumber second, which is the reverse of
        // this method's parameter order, so arguments must keep this positional order.
        return@withContext when (
            val result = safeApiCall { apiService.findAddress(postalCode, houseNumber) }
        ) {
            is NetworkResult.Failure -> Result.Error(
                ServerErrorEntity.Unknown(
                    error = result.error
                )
            )
            is NetworkResult.Success -> Result.Success(result.data.payload)
        }
    }

    /**
     * Gets the account information.
     */
    override suspend fun getAccountInfo(): Result<CustomerInfoResponse> {
        // The payload is read inside the lambda, so Success already holds the unwrapped payload
        // rather than a wrapper. There is no withContext here, so the call runs on whatever
        // dispatcher the caller uses.
        val result = safeApiCall { apiService.getAccountInfo().payload }
        return when (result) {
            is NetworkResult.Failure -> Result.Error(ServerErrorEntity.Unknown(result.error))
            is NetworkResult.Success -> Result.Success(result.data)
        }
    }

    /**
     * Gets the account information.
     */
    override suspend fun getAccountInfoV2(): kotlin.Result<AccountInfoResponse> {
        // The inner return exits the function directly with the success value, while each catch
        // branch supplies the try expression's value for the outer return.
        return try {
            val response = apiService.getAccountInfoV2()
            return kotlin.Result.success(response.payload)
        } catch (e: IOException) {
            kotlin.Result.failure(e)
        } catch (e: HttpException) {
            // Only 4xx responses are logged as errors; other HTTP codes, such as 500, become a
            // failure without being logged.
            if (e.code() in 400..499) {
                LogNes.e(e)
            }
            kotlin.Result.failure(e)
        } catch (e: SerializationException) {
            LogNes.e(e)
            kotlin.Result.failure(e)
        } catch (e: JsonParseException) {
            LogNes.e(e)
            kotlin.Result.failure(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other exception is logged only as a warning and returned as a failure.
            LogNes.w(e)
            kotlin.Result.failure(e)
        }
    }

    /**
     * Updates the account information using JSON Patch format.
     * This allows for partial updates with explicit operations.
     *
     * @param jsonPatch The JSON Patch document as a JsonElement
     * @return Result containing Unit on success or an error
     */
    override suspend fun updateAccountInfoV2(jsonPatch: JsonElement): kotlin.Result<Unit> {
        // The response of the call is ignored, and completing without an exception counts as
        // success. Errors are classified and logged exactly as in getAccountInfoV2.
        return try {
            apiService.updateAccountInfoV2(jsonPatch)
            return kotlin.Result.success(Unit)
        } catch (e: IOException) {
            kotlin.Result.failure(e)
        } catch (e: HttpException) {
            if (e.code() in 400..499) {
                LogNes.e(e)
            }
            kotlin.Result.failure(e)
        } catch (e: SerializationException) {
            LogNes.e(e)
            kotlin.Result.failure(e)
        } catch (e: JsonParseException) {
            LogNes.e(e)
            kotlin.Result.failure(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            LogNes.w(e)
            kotlin.Result.failure(e)
        }
    }

    private fun CustomerInfoPhoneNumber.toPhoneNumberRequest(): CustomerInfoPhoneNumberResponse {
        // A response type serves as the element of the update request's phone list.
        return CustomerInfoPhoneNumberResponse(
            type = this.type.toPhoneTypeRequest(),
            number = this.number,
        )
    }

    private fun PhoneType.toPhoneTypeRequest(): PhoneTypeResponse {
        // The when is exhaustive without else, so adding a PhoneType constant stops this from
        // compiling until it is mapped.
        return when (this) {
            PhoneType.MOBILE -> PhoneTypeResponse.MOBILE
            PhoneType.PRIVATE -> PhoneTypeResponse.PRIVATE
        }
    }

    /**
     * The domain prefix is sent as tussenvoegsel. Phone numbers are mapped one by one in order, so
     * two domain numbers give two request entries in the same order.
     */
    private fun CustomerInfo.toUpdateRequest(): UpdateCustomerInfoRequest {
        return UpdateCustomerInfoRequest(
            gender = this.gender,
            firstName = this.firstName,
            tussenvoegsel = this.prefix,
            initials = this.initials,
            lastName = this.lastName,
            phoneNumbers = this.phoneNumbers.map { it.toPhoneNumberRequest() },
            housenumberAddition = this.housenumberAddition,
            housenumber = this.housenumber,
            postalCode = this.postalCode,
            city = this.city,
            street = this.street,
        )
    }
}

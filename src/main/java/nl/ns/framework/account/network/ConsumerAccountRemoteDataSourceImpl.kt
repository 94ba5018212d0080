/*
 * Turns consumer-account API calls into result values, so that only coroutine cancellation escapes
 * as a thrown Exception. findAddress switches to the injected dispatcher, wraps the outcome in a
 * NetworkResult and then collapses every failure into one Result.Error. The V2 methods return
 * kotlin.Result instead and log parse errors, 4xx HTTP errors and unexpected exceptions.
 * updateAccountInfoV2 also reports a completed non-2xx response as a successful call carrying an
 * error result.
 */
package nl.ns.framework.account.network

import com.google.gson.JsonParseException
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import nl.ns.framework.account.mapper.map
import nl.ns.framework.account.network.response.AddressResponse
import nl.ns.framework.account.network.response.accountinfo.AccountInfoResponse
import nl.ns.framework.account.network.response.accountinfo.UpdateAccountInfoErrorResponse
import nl.ns.framework.account.usecase.UpdateAccountInfoResult
import nl.ns.framework.logging.LogNes
import nl.ns.framework.network.model.Representation
import nl.ns.framework.result.Result
import nl.ns.framework.result.ServerErrorEntity
import nl.ns.lib.data_common.NetworkResult
import retrofit2.HttpException
import timber.log.Timber

/**
 * The dispatcher defaults to Dispatchers.IO, but only findAddress uses it.
 */
class ConsumerAccountRemoteDataSourceImpl(
    private val consumerAccountApiService: ConsumerAccountApiService,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ConsumerAccountRemoteDataSource {
    override suspend fun findAddress(
        q: String,
        p: String,
    ): Result<AddressResponse> =
        withContext(dispatcher) {
            // Wraps the call outcome in a NetworkResult before mapping it to a Result
            val result: NetworkResult<Representation<AddressResponse>> =
                try {
                    // Success keeps the whole Representation; only its payload is unwrapped when
                    // mapping below.
                    NetworkResult.Success(consumerAccountApiService.findAddress(p, q))
                } catch (e: IOException) {
                    NetworkResult.Failure.NetworkError(e)
                } catch (e: HttpException) {
                    NetworkResult.Failure.HttpError(e)
                } catch (e: SerializationException) {
                    NetworkResult.Failure.JsonError(e)
                } catch (e: JsonParseException) {
                    NetworkResult.Failure.JsonError(e)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    NetworkResult.Failure.GenericError(e)
                }
            // Failure subtypes are not told apart here: a timeout and a malformed body both become
            // ServerErrorEntity.Unknown holding the original exception.
            when (result) {
                is NetworkResult.Failure -> Result.Error(ServerErrorEntity.Unknown(result.error))
                is NetworkResult.Success -> Result.Success(result.data.payload)
            }
        }

    /**
     * There is no withContext here, so the request runs on the caller's dispatcher.
     */
    override suspend fun getAccountInfoV2(): kotlin.Result<AccountInfoResponse> =
        try {
            val accountInfoResponse =
                consumerAccountApiService.getAccountInfoV2()
                    .payload
            kotlin.Result.success(accountInfoResponse)
        } catch (ioException: IOException) {
            // Connectivity failures are returned without logging.
            kotlin.Result.failure(ioException)
        } catch (httpException: HttpException) {
            // Only client errors are logged: a 401 is logged and returned, while a 503 is returned
            // silently.
            if (httpException.code() in 400..499) {
                LogNes.e(httpException)
            }
            kotlin.Result.failure(httpException)
        } catch (serializationException: SerializationException) {
            LogNes.e(serializationException)
            kotlin.Result.failure(serializationException)
        } catch (jsonParseException: JsonParseException) {
            LogNes.e(jsonParseException)
            kotlin.Result.failure(jsonParseException)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Anything unexpected is logged only as a warning before it is returned as a failure.
            LogNes.w(e)
            kotlin.Result.failure(e)
        }

    /**
     * A completed HTTP exchange always gives kotlin.Result.success, even for error codes; failure
     * is kept for exceptions thrown by the call itself.
     */
    override suspend fun updateAccountInfoV2(jsonPatch: JsonElement): kotlin.Result<UpdateAccountInfoResult> {
        try {
            val response = consumerAccountApiService.updateAccountInfoV2(jsonPatch)
            val result =
                when {
                    response.isSuccessful -> UpdateAccountInfoResult.Success
                    // Only a 400 body is parsed; a 422 or 500, for example, falls through to
                    // Error(null).
                    response.code() == 400 ->
                        try {
                            // The !! and the decoding both throw into the inner catch, so a
                            // missing or malformed body becomes Error(null) instead of failing the
                            // whole call.
                            val errorBody = response.errorBody()!!.string()
                            val updateAccountInfoErrorResponse =
                                Json.decodeFromString<UpdateAccountInfoErrorResponse>(errorBody)
                            UpdateAccountInfoResult.Error(
                                updateAccountInfoErrorResponse
                                    .map(),
                            )
                        } catch (e: Exception) {
                            Timber.e(e)
                            UpdateAccountInfoResult.Error(null)
                        }
                    else -> {
                        UpdateAccountInfoResult.Error(null)
                    }
                }

            return kotlin.Result.success(result)
        } catch (ioException: IOException) {
            return kotlin.Result.failure(ioException)
        } catch (httpException: HttpException) {
            // This follows the same 4xx-only logging rule as getAccountInfoV2.
            if (httpException.code() in 400..499) {
                LogNes.e(httpException)
            }
            return kotlin.Result.failure(httpException)
        } catch (serializationException: SerializationException) {
            LogNes.e(serializationException)
            return kotlin.Result.failure(serializationException)
        } catch (jsonParseException: JsonParseException) {
            LogNes.e(jsonParseException)
            return kotlin.Result.failure(jsonParseException)
        } catch (e: CancellationException) {
            // Rethrown for the same cancellation reason as in findAddress.
            throw e
        } catch (e: Exception) {
            LogNes.w(e)
            return kotlin.Result.failure(e)
        }
    }
}

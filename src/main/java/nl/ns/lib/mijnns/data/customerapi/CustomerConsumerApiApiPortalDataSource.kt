/*
 * Turns calls on the portal service into returned values, so callers get a failure object instead
 * of a thrown exception. addOvPasCard and getContracts map each kind of exception to a
 * NetworkResult failure subtype and do no logging. getBalance and getPermissions wrap the outcome
 * in a Kotlin Result and log some failures. Coroutine cancellation is rethrown in all four methods
 * so it still propagates.
 */
package nl.ns.lib.mijnns.data.customerapi

import com.google.gson.JsonParseException
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.serialization.SerializationException
import nl.ns.framework.logging.LogNes
import nl.ns.framework.network.model.Representation
import nl.ns.lib.data_common.NetworkResult
import nl.ns.lib.mijnns.data.customerapi.request.AddOvPasRequest
import nl.ns.lib.mijnns.data.customerapi.response.AddOvPasResponse
import nl.ns.lib.mijnns.data.customerapi.response.BalanceResponse
import nl.ns.lib.mijnns.data.customerapi.response.ContractResponse
import nl.ns.lib.mijnns.data.customerapi.response.PermissionsResponse
import retrofit2.HttpException

class CustomerConsumerApiApiPortalDataSource(
    private val service: CustomerConsumerApiApiPortalService
) {
    /**
     * Builds the request from the three arguments and posts it; unlike the other methods, a
     * success keeps the whole Representation rather than only its payload.
     */
    suspend fun addOvPasCard(
        cardNumber: String,
        verificationCode: String,
        alias: String
    ): NetworkResult<Representation<AddOvPasResponse>> = try {
        val addOvPasRequest =
            AddOvPasRequest(
                cardNumber = cardNumber,
                verificationCode = verificationCode,
                alias = alias
            )
        val addOvPasResponse: Representation<AddOvPasResponse> = service.addOvPasCard(addOvPasRequest)
        NetworkResult.Success(addOvPasResponse)
    } catch (ioException: IOException) {
        NetworkResult.Failure.NetworkError(ioException)
    } catch (httpException: HttpException) {
        // Retrofit's suspend calls throw HttpException for a non-2xx response, so server
        // rejections land here and not in the IOException branch.
        NetworkResult.Failure.HttpError(httpException)
    } catch (serializationException: SerializationException) {
        NetworkResult.Failure.JsonError(serializationException)
    } catch (jsonParseException: JsonParseException) {
        // Decoding failures from either serialization library become the same JsonError, so
        // callers cannot tell which library failed.
        NetworkResult.Failure.JsonError(jsonParseException)
    } catch (exception: CancellationException) {
        // CancellationException is an IllegalStateException, so without this clause the final
        // Exception catch would swallow coroutine cancellation.
        throw exception
    } catch (exception: Exception) {
        // This catch-all ensures no other Exception escapes the method as a throw.
        NetworkResult.Failure.GenericError(exception)
    }

    /**
     * Errors are returned as a failed [Result]; client errors (4xx), decoding and
     * parsing errors are logged as errors, other unexpected errors as warnings.
     */
    suspend fun getBalance(couplingId: String): Result<BalanceResponse> {
        return try {
            // A success keeps only the payload and discards the Representation wrapper.
            Result.success(service.getBalance(couplingId).payload)
        } catch (exception: IOException) {
            Result.failure(exception)
        } catch (exception: HttpException) {
            // For example, a 404 is logged as an error, while a 500 is returned without any log
            // entry.
            if (exception.code() in 400..499) {
                LogNes.e(exception)
            }
            Result.failure(exception)
        } catch (exception: SerializationException) {
            LogNes.e(exception)
            Result.failure(exception)
        } catch (exception: JsonParseException) {
            LogNes.e(exception)
            Result.failure(exception)
        } catch (exception: CancellationException) {
            // Do not catch exceptions that might be related to coroutine cancellation
            throw exception
        } catch (exception: Exception) {
            LogNes.w(exception)
            Result.failure(exception)
        }
    }

    suspend fun getContracts(): NetworkResult<List<ContractResponse>> = try {
        // Uses the same exception mapping as addOvPasCard, but a success holds only the payload
        // list.
        NetworkResult.Success(service.getContracts().payload)
    } catch (ioException: IOException) {
        NetworkResult.Failure.NetworkError(ioException)
    } catch (httpException: HttpException) {
        NetworkResult.Failure.HttpError(httpException)
    } catch (serializationException: SerializationException) {
        NetworkResult.Failure.JsonError(serializationException)
    } catch (jsonParseException: JsonParseException) {
        NetworkResult.Failure.JsonError(jsonParseException)
    } catch (exception: CancellationException) {
        throw exception
    } catch (exception: Exception) {
        NetworkResult.Failure.GenericError(exception)
    }

    /**
     * Errors are returned as a failed [Result]; client errors (4xx), decoding and
     * parsing errors are logged as errors, other unexpected errors as warnings.
     */
    suspend fun getPermissions(): Result<List<PermissionsResponse>> {
        // Handles and logs failures exactly as getBalance does.
        return try {
            Result.success(service.getPermissions().payload)
        } catch (exception: IOException) {
            Result.failure(exception)
        } catch (exception: HttpException) {
            if (exception.code() in 400..499) {
                LogNes.e(exception)
            }
            Result.failure(exception)
        } catch (exception: SerializationException) {
            LogNes.e(exception)
            Result.failure(exception)
        } catch (exception: JsonParseException) {
            LogNes.e(exception)
            Result.failure(exception)
        } catch (exception: CancellationException) {
            // Do not catch exceptions that might be related to coroutine cancellation
            throw exception
        } catch (exception: Exception) {
            LogNes.w(exception)
            Result.failure(exception)
        }
    }
}

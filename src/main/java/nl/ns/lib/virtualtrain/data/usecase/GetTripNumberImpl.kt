/*
 * Fetches the trip number for a material number from the API service and turns the outcome into a
 * GetTripNumberResult. The first step wraps the call in a Result, logging some failures along the
 * way. The second step maps the captured exception's type to a Success or to a specific Failure
 * variant. Cancellation is rethrown instead of captured.
 */
package nl.ns.lib.virtualtrain.data.usecase

import com.google.gson.JsonParseException
import kotlinx.serialization.SerializationException
import nl.ns.framework.logging.LogNes
import nl.ns.lib.virtualtrain.data.api.virtueletrein.VirtualTrainApiService
import nl.ns.lib.virtualtrain.usecase.GetTripNumber
import nl.ns.lib.virtualtrain.usecase.GetTripNumberResult
import retrofit2.HttpException
import java.io.IOException
import java.util.concurrent.CancellationException

internal class GetTripNumberImpl(
    private val api: VirtualTrainApiService,
) : GetTripNumber {

    override suspend fun invoke(materialNumber: String): GetTripNumberResult {
        val result = try {
            val response = api.getTripNumber(materialNumber)
            Result.success(response)
        } catch (ioException: IOException) {
            Result.failure(ioException)
        } catch (httpException: HttpException) {
            val code = httpException.code()
            // Only 4xx codes are logged here, but every HTTP error still becomes a failure.
            if (code in 400..499) {
                LogNes.e(
                    error = httpException
                )
            }
            Result.failure(httpException)
        } catch (serialisationException: SerializationException) {
            LogNes.e(
                error = serialisationException
            )
            Result.failure(serialisationException)
        } catch (jsonException: JsonParseException) {
            LogNes.e(
                error = jsonException
            )
            Result.failure(jsonException)

        } catch (cancellationException: CancellationException) {
            // Let cancellation propagate to the caller.
            throw cancellationException
        } catch (exception: Exception) {
            // Anything not matched above lands here. The cancellation catch must stay before this
            // one, or cancellation would become a GenericError.
            LogNes.w(
                error = exception
            )
            Result.failure(exception)
        }

        val error = result.exceptionOrNull()

        return if (error == null) {
            GetTripNumberResult.Success(result.getOrThrow())
        } else {
            // Any HttpException maps to NotFound whatever its code, so a 503 also yields NotFound.
            when (error) {
                is HttpException -> GetTripNumberResult.Failure.NotFound
                is SerializationException,
                is JsonParseException,
                -> {
                    // Parse errors were already logged once in the catch blocks above, so this
                    // logs them a second time with a message.
                    LogNes.e(
                        error = error,
                        message = "Failed to parse Trip Number response."
                    )
                    GetTripNumberResult.Failure.GenericError
                }

                is IOException -> GetTripNumberResult.Failure.NetworkError
                else -> GetTripNumberResult.Failure.GenericError
            }
        }
    }
}

package nl.ns.lib.remotepreference.data.customerapi

import com.google.gson.JsonParseException
import kotlinx.serialization.SerializationException
import nl.ns.framework.logging.LogNes
import nl.ns.lib.remotepreference.data.model.DeletePreferenceRequest
import nl.ns.lib.remotepreference.data.model.GetPreferencesResponse
import nl.ns.lib.remotepreference.data.model.SetPreferenceRequest
import retrofit2.HttpException
import java.io.IOException
import java.util.concurrent.CancellationException

/**
 * Wraps each call in a Result so callers never see IOException, HttpException or parse failures
 * thrown; only cancellation and non-Exception throwables escape.
 */
internal class CustomerPreferenceApiDataSource(private val service: CustomerPreferenceApiService) {

    /**
     * The service returns a Response, which does not throw on error status codes, so a non-2xx
     * reply can still count as success here.
     */
    suspend fun deletePreference(request: DeletePreferenceRequest): Result<Unit> =
        runCatching {
            service.deletePreference(request)
            // Discards the Response so the Result carries only whether the call went through.
            Unit
        }.onFailure {
            when (it) {
                // IOExceptions are returned as a failure without logging.
                is IOException -> Unit

                // HttpExceptions with error code between 400 until 499 are client errors and get logged.
                is HttpException -> if (it.code() in 400..499) LogNes.e(it)

                // SerializationExceptions and JsonParseExceptions are logged as errors.
                is SerializationException, is JsonParseException -> LogNes.e(it)

                // When CancellationException occurs, we want to rethrow it.
                is CancellationException -> throw it

                // Other exceptions are logged as warnings.
                is Exception -> LogNes.w(it)

                // Throwables that are not exceptions are not handled here.
                else -> throw it
            }
        }

    suspend fun getPreferences(): Result<GetPreferencesResponse> =
        runCatching {
            // Unwraps the payload from the Representation envelope; a failure while doing so lands
            // in the same failure handling.
            service.getPreferences().payload
        }.onFailure {
            when (it) {
                // IOExceptions are returned as a failure without logging.
                is IOException -> Unit

                // HttpExceptions with error code between 400 until 499 are client errors and get logged.
                is HttpException -> if (it.code() in 400..499) LogNes.e(it)

                // SerializationExceptions and JsonParseExceptions are logged as errors.
                is SerializationException, is JsonParseException -> LogNes.e(it)

                // When CancellationException occurs, we want to rethrow it.
                is CancellationException -> throw it

                // Other exceptions are logged as warnings.
                is Exception -> LogNes.w(it)

                // Throwables that are not exceptions are not handled here.
                else -> throw it
            }
        }

    suspend fun setPreference(request: SetPreferenceRequest): Result<GetPreferencesResponse> =
        runCatching {
            // The returned payload is the full preference set, the same shape getPreferences
            // yields.
            service.setPreference(request).payload
        }.onFailure {
            when (it) {
                // IOExceptions are returned as a failure without logging.
                is IOException -> Unit

                // HttpExceptions with error code between 400 until 499 are client errors and get logged.
                is HttpException -> if (it.code() in 400..499) LogNes.e(it)

                // SerializationExceptions and JsonParseExceptions are logged as errors.
                is SerializationException, is JsonParseException -> LogNes.e(it)

                // When CancellationException occurs, we want to rethrow it.
                is CancellationException -> throw it

                // Other exceptions are logged as warnings.
                is Exception -> LogNes.w(it)

                // Throwables that are not exceptions are not handled here.
                else -> throw it
            }
        }
}

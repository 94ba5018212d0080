package nl.ns.lib.mijnns.data.customerapi.exception

import androidx.annotation.VisibleForTesting
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import okhttp3.Interceptor
import okhttp3.Response

internal class CustomerApiApiPortalErrorInterceptor : Interceptor {
    private val json = Json { configureJson(this) }

    private fun configureJson(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
    }

    override fun intercept(chain: Interceptor.Chain): Response =
        process(chain.proceed(chain.request()))

    @VisibleForTesting
    fun process(response: Response): Response {
        if (response.isSuccessful) return response
        // Peeks up to 1 MiB so the original body stays readable when the response is passed on.
        val bodyString: String = response.peekBody(1048576L).string()

        // Unknown keys are ignored, so only the fields ErrorResponse declares must be present.
        val apiPortalError: ErrorResponse = try {
            json.decodeFromString(bodyString)
        } catch (e: Exception) {
            // We will get here if the response does not contain the error body we expect
            // Return the original response for the underlying not (yet) mapped error
            return response
        }
        // Thrown as an IOException, so OkHttp callers see it as a failed call rather than a
        // response.
        throw CustomerApiApiPortalException(apiPortalError, response.code)
    }
}

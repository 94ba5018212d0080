/*
 * Converts the JSON error body of a failed Retrofit call into a SharedModalityApiException
 * carrying the server's message and optional user action.
 */
package nl.ns.lib.sharedmodality.data.use.network

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

import nl.ns.lib.sharedmodality.data.use.network.response.ErrorResponse
import nl.ns.lib.sharedmodality.domain.use.exception.SharedModalityApiException
import nl.ns.lib.sharedmodality.domain.use.exception.UserAction

import okhttp3.ResponseBody

import retrofit2.HttpException

private fun parseSharedModalityApiException(errorBody: ResponseBody): SharedModalityApiException {
    // string() reads and closes the body, so it can be parsed only once; malformed JSON throws a
    // serialization exception instead.
    val errorResponse = Json.decodeFromString<ErrorResponse>(errorBody.string())

    return SharedModalityApiException(
        message = errorResponse.message,
        userAction = errorResponse.userAction?.let { action ->
            UserAction(
                text = action.text,
                url = action.url
            )
        }
    )
}

// Throws the parsed API exception when the response carries an error body
fun getSharedModalityApiException(httpException: HttpException): SharedModalityApiException? {
    httpException.response()?.errorBody()?.let { error ->
        throw parseSharedModalityApiException(error)
    }
    // Reached only without a response or error body; fetchWithRetry then rethrows the original
    // exception.
    return null
}

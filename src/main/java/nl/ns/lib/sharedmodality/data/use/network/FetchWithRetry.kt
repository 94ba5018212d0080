package nl.ns.lib.sharedmodality.data.use.network

import retrofit2.HttpException

/**
 * The default retry rule covers only HTTP 502 Bad Gateway; every other failure goes straight to
 * onException.
 */
private fun isBadGatewayError(exception: Exception): Boolean =
    exception is HttpException && exception.code() == 502

internal suspend fun <T> fetchWithRetry(
    call: suspend () -> T,
    shouldRetry: (Exception) -> Boolean = ::isBadGatewayError,
    // Rethrows HTTP errors as the API's own exception where the error body allows it
    onException: (Exception) -> T = { exception ->
        throw (exception as? HttpException)?.let { getSharedModalityApiException(it) } ?: exception
    },
): T =
    try {
        call.invoke()
    } catch (e: Exception) {
        if (shouldRetry.invoke(e)) {
            // One immediate retry; a second failure goes to onException like any other.
            fetchWithRetry(call, { false }, onException)
        } else {
            onException(e)
        }
    }

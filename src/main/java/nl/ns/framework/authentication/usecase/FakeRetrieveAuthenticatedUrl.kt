/*
 * Configurable RetrieveAuthenticatedUrl whose outcome is set through mutable properties. Each call
 * records the requested URL, waits the configured delay, then returns the configured error if one
 * is set, otherwise the configured URL. The fallback variant goes through the same path.
 */
package nl.ns.framework.authentication.usecase

import kotlinx.coroutines.delay

import kotlin.time.Duration

import nl.ns.framework.result.ErrorEntity
import nl.ns.framework.result.Result

class FakeRetrieveAuthenticatedUrl(
    var urlToReturn: String = "https://google.com",
    var errorEntityToReturn: ErrorEntity? = null,
    var processingDelay: Duration = Duration.ZERO,
) : RetrieveAuthenticatedUrl {

    var latestInitialUrl: String? = null

    override suspend fun retrieve(initialUrl: String): Result<String> {
        // This is recorded before the delay, so the URL is visible while the call is still
        // suspended.
        latestInitialUrl = initialUrl
        delay(processingDelay)
        return errorEntityToReturn?.let {
            Result.Error(it)
        } ?: Result.Success(urlToReturn)
    }

    override suspend fun retrieveWithFallback(initialUrl: String, fallback: String): String {
        return when (val result = retrieve(initialUrl)) {
            is Result.Error -> fallback
            is Result.Success -> result.data
        }
    }
}

/*
 * Calls a suspend API again and again, a fixed interval apart, until a caller's check accepts the
 * result or the timeout expires.
 */
package nl.ns.lib.sharedmodality.data.use.network

import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout

class PerformPollingAsyncApiCall {

    suspend operator fun <T> invoke(
        isComplete: (result: T) -> Boolean,
        intervalTimeInMillis: Long = DEFAULT_POLLING_INTERVAL_TIME_IN_MILLIS,
        timeoutInMillis: Long = DEFAULT_TIMEOUT_IN_MILLIS,
        apiCall: suspend () -> T
    ): T {
        // This first call runs before withTimeout, so its time isn't counted against the limit.
        var result = apiCall()

        // On expiry withTimeout throws TimeoutCancellationException rather than returning the last
        // result.
        withTimeout(timeoutInMillis) {
            while (!isComplete(result)) {
                delay(intervalTimeInMillis)
                result = apiCall()
            }
        }

        return result
    }

    private companion object {
        @Deprecated("Not used anymore because the API has deprecated async API calls")
        const val DEFAULT_POLLING_INTERVAL_TIME_IN_MILLIS: Long = 1_000

        @Deprecated("Not used anymore because the API has deprecated async API calls")
        const val DEFAULT_TIMEOUT_IN_MILLIS: Long = 30_000
    }
}

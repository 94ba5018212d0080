/*
 * Calls fetchWithRetry with only a block and its default settings, and makes every call fail with
 * HTTP 502.
 */
package nl.ns.lib.sharedmodality.data.use.network

import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

class FetchWithRetryTest {

    @Test
    fun `a call that keeps answering 502 is tried twice and then fails`() = runBlocking {
        var calls = 0
        val result = runCatching {
            fetchWithRetry<Unit>({
                calls++
                throw HttpException(Response.error<Unit>(502, "".toResponseBody()))
            })
        }

        assertTrue(result.isFailure)
        // With the defaults, a persistent 502 means exactly two attempts, and then the failure
        // propagates.
        assertEquals(2, calls)
    }
}

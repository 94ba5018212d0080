/*
 * Checks how a NetworkResult turns into the framework Result. A success keeps its value. Each
 * failure subtype becomes one fixed ServerErrorEntity, so callers only ever see Result.Success or
 * Result.Error.
 */
package nl.ns.lib.data_common

import java.io.IOException
import kotlinx.serialization.SerializationException
import nl.ns.framework.result.Result
import nl.ns.framework.result.ServerErrorEntity
import nl.ns.framework.result.toResult
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

class NetworkResultTest {

    @Test
    fun `success keeps its data`() {
        assertEquals(Result.Success("trip"), NetworkResult.Success("trip").toResult())
    }

    @Test
    fun `each failure maps to its server error`() {
        // Response.error accepts only error codes of 400 and up, so status 500 with an empty body
        // is enough to build the HttpException.
        val httpError = HttpException(Response.error<String>(500, "".toResponseBody()))
        // The same instance is used in the expected value and in the input, because Unknown is
        // compared by its cause and IllegalStateException has only identity equality.
        val cause = IllegalStateException("boom")

        // The status here is 500, and the expected entity is NotFound.
        assertEquals(Result.Error<String>(ServerErrorEntity.NotFound), NetworkResult.Failure.HttpError(httpError).toResult())
        assertEquals(
            Result.Error<String>(ServerErrorEntity.InvalidResponse),
            NetworkResult.Failure.JsonError(SerializationException("bad")).toResult()
        )
        assertEquals(Result.Error<String>(ServerErrorEntity.Network), NetworkResult.Failure.NetworkError(IOException()).toResult())
        assertEquals(Result.Error<String>(ServerErrorEntity.Unknown(cause)), NetworkResult.Failure.GenericError(cause).toResult())
    }
}

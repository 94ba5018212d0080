/*
 * Maps any failure thrown while fetching data to an ErrorEntity, and splits HTTP errors further by
 * status code; a kotlinx SerializationException is not a JSONException, so it lands in Unknown.
 */
package nl.ns.lib.disruption.data.error

import java.io.IOException
import java.net.HttpURLConnection.HTTP_NOT_FOUND
import java.net.HttpURLConnection.HTTP_UNAVAILABLE
import nl.ns.framework.result.ErrorEntity
import nl.ns.framework.result.ServerErrorEntity
import org.json.JSONException
import retrofit2.HttpException

/**
 * General error converter that is responsible for handling common http errors
 */
fun getError(throwable: Throwable): ErrorEntity = when (throwable) {
    is IOException -> ServerErrorEntity.Network
    is HttpException -> throwable.errorEntity()
    is JSONException -> ServerErrorEntity.InvalidResponse
    else -> ServerErrorEntity.Unknown(throwable)
}

/**
 * Only 404 and 503 get their own entity; a 500, for example, becomes Unknown carrying the
 * exception itself.
 */
private fun HttpException.errorEntity() = when (code()) {
    HTTP_NOT_FOUND -> ServerErrorEntity.NotFound
    HTTP_UNAVAILABLE -> ServerErrorEntity.ServiceUnavailable
    else -> ServerErrorEntity.Unknown(this)
}

/*
 * Turns a Retrofit HttpException into an ErrorEntity by decoding its error body as a
 * MivaTecServerErrorResponse. The Json instance is built lazily on the first map call and reused
 * afterwards.
 */
package nl.ns.lib.mivatec.data.network.mapper

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import nl.ns.framework.result.ErrorEntity
import nl.ns.framework.result.ServerErrorEntity
import nl.ns.lib.mivatec.data.network.MivaTecServerError
import nl.ns.lib.mivatec.data.network.MivaTecServerErrorResponse
import okhttp3.ResponseBody
import retrofit2.HttpException

internal class MivaTecErrorResponseMapper {

    private val json by lazy { createJson() }

    private fun createJson() = Json { configureJson(this) }

    private fun configureJson(builder: JsonBuilder) {
        // Extra fields in the error body are skipped instead of failing the decode.
        builder.apply { ignoreUnknownKeys = true }
    }

    fun map(data: HttpException): ErrorEntity {
        // OkHttp lets a response body be read only once, so this mapper consumes it.
        val errorBody: ResponseBody? = data.response()?.errorBody()
        return try {
            val errorResponse = json.decodeFromString(
                MivaTecServerErrorResponse.serializer(),
                errorBody?.string() ?: ""
            )
            MivaTecServerError(errorResponse)
        } catch (e: Exception) {
            // Any failure, including a missing or malformed body, falls back to
            // ServiceUnavailable.
            ServerErrorEntity.ServiceUnavailable
        }
    }
}

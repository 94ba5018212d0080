/*
 * Turns network outcomes into MivaTecResult values. mapSuccess wraps a response that has trips,
 * and mapFailure classifies a thrown error. For HTTP errors, the error body is decoded with a
 * lazily built Json that ignores unknown keys, and the first error's type picks the result.
 */
package nl.ns.lib.mivatec.data.network.mapper

import java.io.IOException

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

import nl.ns.lib.mivatec.data.network.MivaTecServerErrorResponse
import nl.ns.lib.mivatec.data.network.model.MivaTecResponse
import nl.ns.lib.mivatec.domain.model.MivaTecResult

import retrofit2.HttpException

class MivaTecResponseMapper {

    /**
     * The Json instance is built on first access of json, so a mapper that never decodes an HTTP
     * error body never creates it.
     */
    private val lazyJson: Lazy<Json> = lazy { createJson() }
    private val json: Json
        get() {
            return lazyJson.value
        }

    private fun configureJson(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
    }

    private fun createJson() = Json {
        configureJson(this)
    }

    /**
     * Drops null or empty messages and separates the rest with a blank line; for example, messages
     * "A", "" and "B" give "A\n\nB".
     */
    private fun joinErrorMessages(errorResponse: MivaTecServerErrorResponse) =
        errorResponse.errors.mapNotNull { it.message?.takeIf(String::isNotEmpty) }.joinToString("\n\n")

    fun mapFailure(error: Throwable?): MivaTecResult.Error {
        return when (error) {
            is HttpException -> {
                // Any decoding failure, such as an empty or non-JSON body, yields null here, which
                // then falls through to Generic.
                val serverErrorResponse = try {
                    val responseBody = error.response()?.errorBody()

                    json.decodeFromString<MivaTecServerErrorResponse>(
                        responseBody?.string().orEmpty()
                    )
                } catch (e: Exception) {
                    null
                }

                // Only the first error decides the type; a missing body, an empty errors list or
                // an unknown type all give Generic.
                val errorType = serverErrorResponse?.errors?.firstOrNull()?.type

                // A known error type implies the error body was parsed
                when (errorType) {
                    "IDENTICAL_ORIGIN_AND_DESTINATION_LAT_LNG" -> {
                        val message = joinErrorMessages(serverErrorResponse!!)
                        MivaTecResult.Error.IdenticalOriginDestination(message)
                    }
                    "INVALID_MIVATEC_DATE" -> {
                        val message = joinErrorMessages(serverErrorResponse!!)
                        MivaTecResult.Error.InvalidDate(message)
                    }
                    else -> MivaTecResult.Error.Generic
                }
            }
            is IOException -> MivaTecResult.Error.NoInternet
            else -> MivaTecResult.Error.Generic
        }
    }

    fun mapSuccess(response: MivaTecResponse): MivaTecResult {
        // A response with no trips is treated as an error: its message if one is present,
        // otherwise Generic.
        return if (response.trips.isEmpty()) {
            response.message?.let {
                MivaTecResult.Error.ServerMessage(it)
            } ?: MivaTecResult.Error.Generic
        } else {
            MivaTecResult.Success(response.toMivaTec())
        }
    }
}

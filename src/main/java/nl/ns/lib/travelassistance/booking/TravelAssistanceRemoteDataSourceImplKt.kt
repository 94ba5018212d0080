/*
 * Reads an error response body as text, decodes it as a JSON ErrorResponse and wraps its errors in
 * an ApiErrorList.
 */
@file:JvmName("TravelAssistanceRemoteDataSourceImplKt")

package nl.ns.lib.travelassistance.booking

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

import nl.ns.lib.data_common.api.ApiErrorList
import nl.ns.lib.data_common.api.ErrorResponse

import okhttp3.ResponseBody

internal fun ResponseBody.parseErrorBody(): Throwable {
    val json = Json

    // string() consumes the body, so it can be decoded only once. Malformed JSON throws here.
    val errorList = json.decodeFromString<ErrorResponse>(this.string())
    return ApiErrorList("PAS api error, see error list", errorList.errors)
}

/*
 * Decodes an error body of code, message and errors; each field has a default, so absent keys
 * still parse.
 */
package nl.ns.lib.mivatec.data.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MivaTecServerErrorResponse(
    @SerialName("code")
    val code: Int? = null,
    @SerialName("message")
    val message: String? = null,
    @SerialName("errors")
    val errors: List<MivaTecApiError> = emptyList(),
)

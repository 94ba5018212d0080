/*
 * Error payload from the MivaTec API. Every field has a default, so a body that lacks any of these
 * keys still decodes.
 */
package nl.ns.lib.mivatec.data.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MivaTecApiError(
    @SerialName("code")
    val code: Int = 0,
    @SerialName("message")
    val message: String = "",
    @SerialName("type")
    val type: String? = null,
)

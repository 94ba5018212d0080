/*
 * Decodes one named boolean permission from JSON; status is optional and becomes null when its key
 * is absent.
 */
package nl.ns.lib.mijnns.data.customerapi.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PermissionsResponse(
    @SerialName("name")
    val name: String,
    @SerialName("value")
    val value: Boolean,
    @SerialName("status")
    val status: Status? = null
)

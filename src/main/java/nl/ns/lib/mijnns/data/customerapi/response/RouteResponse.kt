/*
 * Decodes a route as two required strings, from and to, read from the JSON keys of the same names.
 */
package nl.ns.lib.mijnns.data.customerapi.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RouteResponse(
    @SerialName("from")
    val from: String,
    @SerialName("to")
    val to: String
)

/*
 * Serializable request body whose redirectUrl is written under the JSON key "redirect".
 */
package nl.ns.framework.authentication.network.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AuthenticateUrlRequest(
    @SerialName("redirect") val redirectUrl: String,
)

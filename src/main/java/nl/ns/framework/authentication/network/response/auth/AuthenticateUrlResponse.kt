/*
 * Serializable response whose JSON key "url" is read into the authenticatedUrl property.
 */
package nl.ns.framework.authentication.network.response.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AuthenticateUrlResponse(
    @SerialName("url") val authenticatedUrl: String,
)

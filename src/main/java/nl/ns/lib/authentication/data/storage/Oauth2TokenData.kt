/*
 * Serializable access and refresh token pair stored with snake_case JSON keys; expires_at is
 * optional and cdc defaults to false when absent.
 */
package nl.ns.lib.authentication.data.storage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Oauth2TokenData(
    @SerialName("access_token")
    val accessToken: String,
    @SerialName("refresh_token")
    val refreshToken: String,
    @SerialName("expires_at")
    val expiresAt: Long? = null,
    val cdc: Boolean = false,
)

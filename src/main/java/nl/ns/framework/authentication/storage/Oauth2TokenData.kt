/*
 * JSON shape of stored OAuth tokens with snake_case keys. expires_at holds epoch seconds, and a
 * missing expires_at or cdc decodes as null or false.
 */
package nl.ns.framework.authentication.storage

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

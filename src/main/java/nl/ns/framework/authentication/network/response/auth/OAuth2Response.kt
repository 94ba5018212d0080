package nl.ns.framework.authentication.network.response.auth

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An OAuth2 token response. expiresIn is in seconds; a refresh may come back without a new
 * refresh token.
 */
@Serializable
data class OAuth2Response(
    @SerialName("access_token") @SerializedName("access_token")
    val accessToken: String,
    @SerialName("refresh_token") @SerializedName("refresh_token")
    val refreshToken: String? = null,
    @SerialName("expires_in") @SerializedName("expires_in")
    val expiresIn: Long,
    @SerialName("token_type") @SerializedName("token_type")
    val tokenType: String? = null,
    @SerialName("scope") @SerializedName("scope")
    val scope: String? = null,
)

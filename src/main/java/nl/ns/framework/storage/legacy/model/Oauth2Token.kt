/*
 * Holds an OAuth2 token response; the SerializedName annotations map Gson's snake_case JSON keys,
 * such as access_token, onto these properties.
 */
package nl.ns.framework.storage.legacy.model

import com.google.gson.annotations.SerializedName

data class Oauth2Token(
    @SerializedName("token_type")
    val tokenType: String,
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("refresh_token")
    val refreshToken: String,
    @SerializedName("expires_in")
    val expiresIn: Long,
    @SerializedName("profile_id")
    val profileId: String
)

/*
 * Carries an OAuth 2 token response, with Gson mapping its snake_case JSON keys onto these
 * properties.
 */
package nl.ns.framework.account.legacy.model

import com.google.gson.annotations.SerializedName

data class Oauth2Token(
    @SerializedName("token_type") val tokenType: String,
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("refresh_token") val refreshToken: String,
    @SerializedName("expires_in") val expiresIn: Long,
    @SerializedName("profile_id") val profileId: String
)

/*
 * Maps the snake_case JSON fields of an OAuth 2.0 token response onto camelCase properties through
 * Gson, where expires_in is the token lifetime in seconds, as the standard defines it.
 */
package nl.ns.android.service.backendapis.tokenservice

import com.google.gson.annotations.SerializedName

data class Oauth2Token(
    @SerializedName("token_type") val tokenType: String,
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("refresh_token") val refreshToken: String,
    @SerializedName("expires_in") val expiresIn: Int,
    @SerializedName("profile_id") val profileId: String
)

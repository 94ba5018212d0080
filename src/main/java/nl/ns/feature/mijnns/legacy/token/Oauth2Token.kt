/*
 * Holds an OAuth2 token response parsed by Gson, with @SerializedName mapping the snake_case JSON
 * keys onto the Kotlin properties.
 */
package nl.ns.feature.mijnns.legacy.token

import com.google.gson.annotations.SerializedName

data class Oauth2Token(
    @SerializedName("token_type")
    val tokenType: String,

    @SerializedName("access_token")
    val accessToken: String,

    @SerializedName("refresh_token")
    val refreshToken: String,

    @SerializedName("expires_in")
    val expiresIn: Int,

    @SerializedName("profile_id")
    val profileId: String,
)

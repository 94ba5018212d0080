/*
 * Retrofit calls to the CDC token server that send form-encoded OAuth2 fields and suspend until
 * the reply arrives.
 */
package nl.ns.framework.authentication.network

import nl.ns.framework.authentication.network.response.auth.OAuth2Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The business OAuth2 server of the CDC login: token refresh and revocation.
 */
interface CDCAuthApiService {

    /**
     * Sends the grant_type and refresh_token form fields, and parses the reply into
     * OAuth2Response.
     */
    @FormUrlEncoded
    @POST("token")
    suspend fun refreshToken(
        @Field("grant_type") grantType: String,
        @Field("refresh_token") refreshToken: String,
    ): OAuth2Response

    /**
     * Nothing is returned; Retrofit throws an exception when the HTTP status is not successful.
     */
    @FormUrlEncoded
    @POST("revoke")
    suspend fun revokeToken(
        @Field("token") token: String,
        @Field("token_type_hint") tokenType: String,
    )
}

/*
 * Retrofit calls for OAuth token refresh and revocation; each sends its arguments as form-encoded
 * fields.
 */
package nl.ns.lib.authentication.data.network

import nl.ns.framework.authentication.network.response.auth.OAuth2Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

internal interface LegacyConsumerAuthApiService {

	/**
	 * Returns the parsed token response; the grant type string is sent exactly as the caller
	 * passes it.
	 */
	@FormUrlEncoded
	@POST("oauth/token")
	suspend fun refreshToken(
		@Field("grant_type") grantType: String,
		@Field("refresh_token") refresh_token: String,
	): OAuth2Response

	/**
	 * Returns nothing, so success shows only as a normal return; Retrofit throws on a non-success
	 * status.
	 */
	@FormUrlEncoded
	@POST("oauth/revoke")
	suspend fun revokeToken(
		@Field("token") token: String,
		@Field("token_type_hint") token_type_hint: String,
	)
}

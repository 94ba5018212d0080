/*
 * Retrofit business login call; the caller supplies the whole Authorization header and receives
 * the raw, unparsed body.
 */
package nl.ns.lib.authentication.data.network

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Header

internal interface BusinessLegacyAuthApiService {

	@GET("api/v1/login/business")
	suspend fun loginBusiness(@Header("Authorization") auth: String): ResponseBody
}

/*
 * Retrofit endpoint that posts one report with an Authorization header and returns only the HTTP
 * response, with no parsed body.
 */
package nl.ns.lib.crowdreporting.data

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface CrowdednessApiService {
    @POST("v2/crowd")
    suspend fun storeCrowdedness(
        @Header("Authorization") token: String,
        @Body crowdedness: CrowdednessApiBody
    ): Response<Void>
}

/*
 * Declares the Retrofit API for a driver's license: it reads and deletes stored information by
 * engraved id, and it starts a verification. All calls are suspend functions, so callers must run
 * them from a coroutine.
 */
package nl.ns.lib.sharedmodality.data.onboarding.driverslicense.network

import nl.ns.framework.network.model.Representation
import nl.ns.lib.sharedmodality.data.onboarding.driverslicense.network.request.StartVerificationRequest
import nl.ns.lib.sharedmodality.data.onboarding.driverslicense.network.response.InformationResponse
import nl.ns.lib.sharedmodality.data.onboarding.driverslicense.network.response.StartVerificationResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface DriversLicenseService {
    @GET("api/v1/drivers-license/information/{engravedId}")
    suspend fun getInformation(
        @Path("engravedId") engravedId: String
    ): Representation<InformationResponse>

    /**
     * Returns the raw Retrofit Response with no body, so the caller judges success by the HTTP
     * status code rather than by parsed content.
     */
    @DELETE("api/v1/drivers-license/information/{engravedId}")
    suspend fun delete(
        @Path("engravedId") engravedId: String
    ): Response<Unit>

    @POST("api/v1/drivers-license/verification/start")
    suspend fun startVerification(
        @Body request: StartVerificationRequest
    ): Representation<StartVerificationResponse>
}

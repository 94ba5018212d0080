/*
 * Retrofit endpoints for checking whether a user may use a provider's vehicle and for onboarding
 * them with that provider.
 */
package nl.ns.lib.sharedmodality.data.eligibility

import nl.ns.lib.sharedmodality.data.eligibility.response.GetEligibilityForUserResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface EligibilityApiService {

    /**
     * The body is returned directly, so a non-2xx status throws HttpException. A null card number
     * sends no header.
     */
    @GET("v2/eligibility")
    suspend fun getEligibilityForUser(
        @Header("X-Card-Number") favoriteCardNumber: String?,
        @Query("provider") provider: String,
        @Query("vehicleUrl") vehicleUrl: String,
    ): GetEligibilityForUserResponse

    /**
     * Returning Response means non-2xx statuses come back as values, not exceptions.
     */
    @POST("v1/onboarding/{provider}")
    suspend fun onboardUser(
        @Header("X-Card-Number") favoriteCardNumber: String,
        @Path("provider") provider: String,
    ): Response<Unit>
}

/*
 * Declares two Retrofit GET endpoints, v1 and v2, that both fetch the business profile as a
 * ProfileRepresentation.
 */
package nl.ns.framework.account.network

import nl.ns.framework.account.network.response.feature.ProfileRepresentation
import retrofit2.http.GET

interface ProfileBusinessAuthApiService {
    @GET("api/v1/profile/business")
    suspend fun getBusinessProfile(): ProfileRepresentation

    @GET("api/v2/profile/business")
    suspend fun getBusinessProfileV2(): ProfileRepresentation
}

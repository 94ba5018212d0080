/*
 * Retrofit declaration of the feature toggle endpoint: a GET to rpx/android with groupNumber and
 * channel sent as query parameters.
 */
package nl.ns.lib.featuretoggle.data

import nl.ns.lib.featuretoggle.data.model.FeatureToggleListResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface FeatureToggleApiService {

    @GET("rpx/android")
    suspend fun getFeatureToggles(
        @Query("groupNumber") groupNumber: Int,
        @Query("channel") channel: String
    ): Response<FeatureToggleListResponse>
}

/*
 * Retrofit endpoints for reading, setting and deleting remote preferences, called by the data
 * source. Setting and reading both return a wrapped preferences response whose payload the data
 * source unwraps.
 */
package nl.ns.lib.remotepreference.data.customerapi

import androidx.annotation.Keep
import nl.ns.framework.network.model.Representation
import nl.ns.lib.remotepreference.data.model.DeletePreferenceRequest
import nl.ns.lib.remotepreference.data.model.GetPreferencesResponse
import nl.ns.lib.remotepreference.data.model.SetPreferenceRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Keeps code shrinking from removing or renaming this interface, which Retrofit implements by
 * reflection.
 */
@Keep
internal interface CustomerPreferenceApiService {

    @POST("api/v1/preferences")
    suspend fun setPreference(@Body request: SetPreferenceRequest): Representation<GetPreferencesResponse>

    /**
     * Deletion is sent as a POST with a body rather than as an HTTP DELETE.
     */
    @POST("api/v1/preferences/delete")
    suspend fun deletePreference(@Body request: DeletePreferenceRequest): Response<Unit>

    @GET("api/v1/preferences")
    suspend fun getPreferences(): Representation<GetPreferencesResponse>
}

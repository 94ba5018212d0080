/*
 * Retrofit endpoint that POSTs a RevealRequest body to v1/revealmodality and returns no value.
 */
package nl.ns.lib.sharedmodality.data.reveal

import retrofit2.http.Body
import retrofit2.http.POST

interface RevealModalityApiService {

    @POST("v1/revealmodality")
    suspend fun revealVehicle(
        @Body request: RevealRequest
    )
}

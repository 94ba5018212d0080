/*
 * Retrofit interface with one suspend POST to api/v1/generate. It sends a GiveCoTravelRequest
 * body, with the compatibility version and auth type as headers, and parses a
 * GiveOrReceiveDiscountResponse.
 */
package nl.ns.plugin.cotraveldiscount.data

import nl.ns.plugin.cotraveldiscount.data.api.request.GiveCoTravelRequest
import nl.ns.plugin.cotraveldiscount.data.api.response.GiveOrReceiveDiscountResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

internal interface UseCoTravelDiscountBusinessService {

    @POST("api/v1/generate")
    suspend fun giveCoTravelDiscount(
        @Header("X-App-Compatibility-Version") appCompatibilityVersion: Int,
        @Header("X-NS-Authtype") auth: String,
        @Body body: GiveCoTravelRequest
    ): GiveOrReceiveDiscountResponse

}

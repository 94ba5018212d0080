/*
 * Retrofit interface for the co-travel discount backend. It declares the entry-screen fetch and
 * the generate call, and both return GiveOrReceiveDiscountResponse.
 */
package nl.ns.plugin.cotraveldiscount.data

import nl.ns.plugin.cotraveldiscount.data.api.request.GiveCoTravelRequest
import nl.ns.plugin.cotraveldiscount.data.api.response.GiveOrReceiveDiscountResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

internal interface UseCoTravelDiscountService {


    /**
     * Sends only the compatibility version header, with no auth type header, unlike the generate
     * call.
     */
    @GET("api/v1/entry")
    suspend fun getGiveOrReceiveScreen(
        @Header("X-App-Compatibility-Version") appCompatibilityVersion: Int
    ): GiveOrReceiveDiscountResponse

    /**
     * Same path, headers and body as the generate call in UseCoTravelDiscountBusinessService.
     */
    @POST("api/v1/generate")
    suspend fun giveCoTravelDiscount(
        @Header("X-App-Compatibility-Version") appCompatibilityVersion: Int,
        @Header("X-NS-Authtype") auth: String,
        @Body body: GiveCoTravelRequest
    ): GiveOrReceiveDiscountResponse

}

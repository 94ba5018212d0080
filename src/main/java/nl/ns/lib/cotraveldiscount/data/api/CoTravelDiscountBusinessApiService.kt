/*
 * Declares a separate Retrofit call for generating co-travel codes on the business path, reusing
 * the generate request and response types.
 */
package nl.ns.lib.cotraveldiscount.data.api

import nl.ns.lib.cotraveldiscount.data.api.response.CoTravelCodeResponse

import retrofit2.http.Body
import retrofit2.http.POST

internal interface CoTravelDiscountBusinessApiService {

    @POST("api/v1/co-travel-codes/business/generate")
    suspend fun generateCoTravelCode(@Body body: GenerateCoTravelCodeRequestBody): CoTravelCodeResponse
}

/*
 * Declares the Retrofit suspend calls for co-travel codes, resolved against a base URL chosen
 * elsewhere: generate, fetch details, activate, check eligibility, test whether the discount is
 * active on a card, deactivate, and list eligible products. Each call except getEligibleProducts
 * POSTs a kotlinx-serialized body, and getEligibleProducts is a plain GET with no parameters.
 */
package nl.ns.lib.cotraveldiscount.data.api

import nl.ns.lib.cotraveldiscount.data.api.response.CoTravelCodeActivatedResponse
import nl.ns.lib.cotraveldiscount.data.api.response.CoTravelCodeResponse
import nl.ns.lib.cotraveldiscount.data.api.response.EligibleProductsResponse
import nl.ns.lib.cotraveldiscount.data.api.response.GetCodeDetailsResponse
import nl.ns.lib.cotraveldiscount.data.api.response.IsActiveOnCardResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

internal interface CoTravelDiscountApiService {

    @POST("api/v1/co-travel-codes/activate")
    suspend fun activateCoTravelCode(@Body body: ActivateCoTravelCodeRequestBody): CoTravelCodeActivatedResponse

    /**
     * Declares no return type, so a caller learns the result only from whether the call completes
     * or throws, since Retrofit raises an exception for a non-2xx response.
     */
    @POST("api/v1/co-travel-codes/check-activate-eligibility")
    suspend fun checkActivationEligibility(@Body body: CheckActivationEligibilityRequestBody)

    @POST("api/v1/co-travel-codes/generate")
    suspend fun generateCoTravelCode(@Body body: GenerateCoTravelCodeRequestBody): CoTravelCodeResponse

    @POST("api/v1/co-travel-codes/details")
    suspend fun getCoTravelCodeDetails(@Body body: GetCoTravelCodeDetailsRequestBody): GetCodeDetailsResponse

    @GET("api/v1/co-travel-codes/eligible-products")
    suspend fun getEligibleProducts(): EligibleProductsResponse

    /**
     * Reuses the eligibility body because this request also carries only the card number.
     */
    @POST("api/v1/co-travel-codes/is-active-on-card")
    suspend fun isCoTravelDiscountActiveOnCard(@Body body: CheckActivationEligibilityRequestBody): IsActiveOnCardResponse

    @POST("api/v1/co-travel-codes/deactivate")
    suspend fun stopCoTravelDiscount(@Body body: DeactivateCoTravelDiscountRequestBody)
}

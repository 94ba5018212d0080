/*
 * Declares the suspending GET that fetches payment methods, with all four filters sent as query
 * parameters.
 */
package nl.ns.lib.sharedmodality.data.paymentmethods

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface PaymentMethodsApiService {

    /**
     * no-cache asks caches to revalidate instead of reusing a stored response.
     */
    @GET("payment-methods")
    @Headers("Cache-Control: no-cache")
    suspend fun getPaymentMethods(
        @Query("provider")
        provider: String,
        @Query("modalityId")
        modalityId: String,
        @Query("bookingContext")
        bookingContext: String,
        @Query("sharedModalityLocation")
        sharedModalityLocation: String,
    ): PaymentMethodsResponseV2
}

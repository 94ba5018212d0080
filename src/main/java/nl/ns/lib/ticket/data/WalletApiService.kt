/*
 * Retrofit endpoint returning a Google Wallet pass link for one order and traveler.
 */
package nl.ns.lib.ticket.data

import retrofit2.http.GET
import retrofit2.http.Query

interface WalletApiService {
    @GET("v1/passes?wallet=google")
    suspend fun generateGoogleWalletUrl(
        @Query("orderId") orderId: String,
        @Query("travelerId") orderDetailId: String,
    ): String
}

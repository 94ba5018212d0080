/*
 * Declares the Retrofit calls to the class-change backend. A POST asks for a class change and a
 * GET reads the current class status, and both identify the card through two request headers.
 */
package nl.ns.lib.classchange.data.api

import nl.ns.lib.classchange.data.api.request.ExecuteClassChangeBodyRequest
import nl.ns.lib.classchange.data.api.response.ClassChangeResponse
import nl.ns.lib.classchange.data.api.response.ExecuteClassChangeResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

internal interface ClassChangeApiService {
    /**
     * Both calls are suspend functions, so callers must invoke them from a coroutine.
     */
    @POST("api/v1/class/change")
    suspend fun executeClassChange(
        @Header("X-NS-Cardnumber") cardNumber: String,
        @Header("X-NS-Cardtype") cardType: String,
        @Body body: ExecuteClassChangeBodyRequest,
    ): ExecuteClassChangeResponse

    @GET("api/v1/class/status")
    suspend fun getClassStatus(
        @Header("X-NS-Cardnumber") cardNumber: String,
        @Header("X-NS-Cardtype") cardType: String,
    ): ClassChangeResponse
}

/*
 * Declares the HTTP calls of the bike registration API as Retrofit suspend functions. Calls
 * returning Response hand the status and error body back to the caller, while getStatus and
 * getLatestRental return the parsed body directly, so under Retrofit a non-2xx reply throws an
 * HttpException there instead. A registration token obtained through activation is the key that
 * the rental and repair calls later take as a query parameter.
 */
package nl.ns.lib.ovfiets.data.network

import nl.ns.lib.ovfiets.data.network.model.OvFietsActivationRequest
import nl.ns.lib.ovfiets.data.network.model.OvFietsActivationResponse
import nl.ns.lib.ovfiets.data.network.model.OvFietsOneClickActivationRequest
import nl.ns.lib.ovfiets.data.network.model.OvFietsRentalResponse
import nl.ns.lib.ovfiets.data.network.model.OvFietsRepairRequest
import nl.ns.lib.ovfiets.data.network.model.OvFietsStatusResponse
import nl.ns.lib.ovfiets.data.network.model.PushSubscriptionRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface OvFietsApiService {
    /**
     * The card type becomes a path segment, e.g. "business" gives api/v1/business/register.
     */
    @POST("api/v1/{cardType}/register")
    suspend fun activate(
        @Path("cardType") cardType: String,
        @Body request: OvFietsOneClickActivationRequest,
    ): Response<OvFietsActivationResponse>

    @GET("api/v1/registration-check")
    suspend fun getStatus(@Query("cardNumber") cardNumber: String): OvFietsStatusResponse

    /**
     * Overload without a path segment; it is told apart from the other activate only by its
     * parameter list.
     */
    @POST("api/v1/register")
    suspend fun activate(
        @Body request: OvFietsActivationRequest,
    ): Response<OvFietsActivationResponse>

    @GET("api/v1/last-rentals")
    suspend fun getLatestRental(@Query("registrationToken") token: String): OvFietsRentalResponse

    /**
     * The token goes in the query string while the repair details go in the body.
     */
    @POST("api/v1/repair")
    suspend fun reportRepair(
        @Query("registrationToken") token: String,
        @Body request: OvFietsRepairRequest,
    ): Response<Unit>

    @PUT("api/v1/push/subscribe")
    suspend fun registerForPush(@Body request: PushSubscriptionRequest): Response<Unit>
}

/*
 * Declares the Retrofit calls of the ticket order flow: trip and proposition orders are each
 * opened with POST and changed with PUT on the same configure path, turned into a cart, given
 * personal info and paid. All paths are relative, so they extend the base URL's tickets API
 * segment; a leading "/" would replace that segment.
 */
package nl.ns.lib.buytickets.data.api

import nl.ns.lib.buytickets.data.api.request.CtxReconRequest
import nl.ns.lib.buytickets.data.api.request.PaymentUrlRequest
import nl.ns.lib.buytickets.data.api.request.PersonalInfoRequest
import nl.ns.lib.buytickets.data.api.request.PropositionOrderInitRequest
import nl.ns.lib.buytickets.data.api.request.PropositionOrderSelectionRequest
import nl.ns.lib.buytickets.data.api.request.TripOrderSelectionRequest
import nl.ns.lib.buytickets.data.api.response.BuyTicketsResponse
import nl.ns.lib.buytickets.data.api.response.BuyTicketsScreenResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Url

/**
 * The ticket shop's screen-driven order flow: every call answers with the next screen to show.
 */
interface BuyTicketsApiService {

    /**
     * POST starts a trip order from a CtxReconRequest; the PUT below on the same path sends the
     * selection made on the returned screen.
     */
    @POST("v1/orders/trip/configure")
    suspend fun getConfigureTripOrderScreen(@Body body: CtxReconRequest): BuyTicketsScreenResponse

    @PUT("v1/orders/trip/configure")
    suspend fun updateTripOrder(@Body body: TripOrderSelectionRequest): BuyTicketsScreenResponse

    /**
     * Shares its name with the proposition overload below; the parameter lists tell them apart.
     */
    @POST("v1/carts/trip")
    suspend fun createCartToGetPersonalInfoScreen(@Body body: TripOrderSelectionRequest): BuyTicketsScreenResponse

    /**
     * propositionId is substituted into the path, and the body opens that proposition's order
     * configuration.
     */
    @POST("v1/orders/propositions/{propositionId}/configure")
    suspend fun getConfigurePropositionOrderScreen(
        @Path("propositionId") propositionId: String,
        @Body body: PropositionOrderInitRequest,
    ): BuyTicketsScreenResponse

    @PUT("v1/orders/propositions/{propositionId}/configure")
    suspend fun updatePropositionOrder(
        @Path("propositionId") propositionId: String,
        @Body body: PropositionOrderSelectionRequest,
    ): BuyTicketsScreenResponse

    @POST("v1/carts/propositions/{propositionId}")
    suspend fun createCartToGetPersonalInfoScreen(
        @Path("propositionId") propositionId: String,
        @Body body: PropositionOrderSelectionRequest,
    ): BuyTicketsScreenResponse

    /**
     * {cartId} is filled in and URL-encoded by Retrofit; the body carries the email address and
     * passengers.
     */
    @PUT("v1/carts/{cartId}/personal-info")
    suspend fun confirmPersonalInfo(
        @Path("cartId") cartId: String,
        @Body body: PersonalInfoRequest,
    ): BuyTicketsScreenResponse

    /**
     * The pay button of the review screen names the path to post the payment to.
     */
    @POST
    suspend fun createPaymentUrl(@Url requestPath: String, @Body body: PaymentUrlRequest): BuyTicketsResponse

    /**
     * No parameters: the request carries only the path and the client's headers.
     */
    @GET("v1/screens/process-order")
    suspend fun getProcessOrderScreen(): BuyTicketsScreenResponse

    /**
     * orderId and orderNumber fill two consecutive path segments, in that order.
     */
    @GET("v1/orders/{orderId}/{orderNumber}")
    suspend fun getOrder(
        @Path("orderId") orderId: String,
        @Path("orderNumber") orderNumber: String,
    ): BuyTicketsScreenResponse
}

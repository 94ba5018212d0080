/*
 * Lists the Retrofit endpoints of the ticket API, resolved against the base URL that
 * TicketApiConfig supplies. buyTicket and getBanks return bodies wrapped in Representation, while
 * the shop status is decoded directly, and every call is a suspend function.
 */
package nl.ns.lib.ticket.data

import nl.ns.lib.data_common.api.Representation
import nl.ns.lib.ticket.data.network.request.BuyTicketRequest
import nl.ns.lib.ticket.data.network.response.BankResponse
import nl.ns.lib.ticket.data.network.response.BuyTicketResponse
import nl.ns.lib.buytickets.legacy.data.network.response.ticketshop.TicketShopStatusResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

internal interface TicketApiService {

    @POST("api/v1/buy")
    suspend fun buyTicket(@Body request: BuyTicketRequest): Representation<BuyTicketResponse>

    @GET("api/v1/buy/banks")
    suspend fun getBanks(): Representation<List<BankResponse>>

    @GET("api/v1/shop/status")
    suspend fun getTicketShopStatus(): TicketShopStatusResponse
}

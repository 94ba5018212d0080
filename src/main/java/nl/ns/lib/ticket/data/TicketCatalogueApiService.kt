/*
 * Declares the Retrofit endpoints for the ticket catalogue: the full catalogue, one proposition by
 * its e-ticket code, a proposition's price, and the prices for a planned trip. Three of the four
 * calls return a Representation wrapper whose payload the caller must unwrap, while
 * getPropositionPrice returns its response directly. Every method is a suspend function, so
 * callers must invoke them from a coroutine.
 */
package nl.ns.lib.ticket.data

import nl.ns.lib.data_common.api.Representation
import nl.ns.lib.ticket.data.network.response.OrderPriceResponse
import nl.ns.lib.ticket.data.network.response.ticketshop.PropositionPriceResponse
import nl.ns.lib.buytickets.legacy.data.network.response.ticketshop.TicketCatalogueItemResponse
import nl.ns.lib.ticket.data.network.response.ticketshop.TicketCatalogueWrapperResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface TicketCatalogueApiService {

    @GET("v1/catalogue")
    suspend fun getCatalogue(): Representation<TicketCatalogueWrapperResponse>

    /**
     * Retrofit substitutes eticketCode into the path segment and URL-encodes it by default.
     */
    @GET("v1/catalogue/{eticketCode}")
    suspend fun getProposition(
        @Path("eticketCode") eticketCode: String
    ): Representation<TicketCatalogueItemResponse.PropositionResponse>

    /**
     * Every argument is sent as a query parameter, so the caller must already have formatted the
     * date and class as strings.
     */
    @GET("v1/proposition/price")
    suspend fun getPropositionPrice(
        @Query("numberOfTickets") numberOfTickets: Int,
        @Query("fromStation") fromStationCode: String,
        @Query("toStation") toStationCode: String,
        @Query("travelDate") travelDate: String,
        @Query("travelClass") travelClass: String,
        @Query("isReturnVariant") isReturnVariant: Boolean,
        @Query("product") product: String
    ): PropositionPriceResponse

    /**
     * Retrofit omits query parameters whose value is null, so leaving out adults, children or
     * routeId drops them from the URL; routeId has no default and must be passed explicitly.
     */
    @GET("v1/order/price")
    suspend fun getTripPrices(
        @Query("fromStation") fromStationCode: String,
        @Query("toStation") toStationCode: String,
        @Query("plannedDepartureTime") plannedFromTime: String,
        @Query("plannedArrivalTime") plannedArrivalTime: String,
        @Query("adults") adults: Int? = null,
        @Query("children") children: Int? = null,
        @Query("travelClass") travelClass: String,
        @Query("travelType") travelType: String,
        @Query("routeId") routeId: String?
    ): Representation<OrderPriceResponse>
}

/*
 * Retrofit definition of the trip price request; each argument becomes a query parameter of
 * api/v3/price, and the body comes back wrapped in a Representation.
 */
package nl.ns.lib.ticket.data

import nl.ns.lib.data_common.api.Representation
import nl.ns.lib.ticket.data.network.response.TicketPricesResponse

import retrofit2.http.GET
import retrofit2.http.Query

interface TicketPriceApiService {
    /**
     * Retrofit leaves out a query parameter whose value is null, so adults, children and routeId
     * are omitted when not supplied.
     */
    @GET("api/v3/price")
    suspend fun getTripPrices(
        @Query("fromStation") fromStationCode: String,
        @Query("toStation") toStationCode: String,
        @Query("plannedDepartureTime") plannedFromTime: String,
        @Query("plannedArrivalTime") plannedArrivalTime: String,
        @Query("adults") adults: Int? = null,
        @Query("children") children: Int? = null,
        @Query("travelClass") travelClass: String,
        @Query("travelType") travelType: String,
        @Query("routeId") routeId: String?,
    ): Representation<TicketPricesResponse>
}

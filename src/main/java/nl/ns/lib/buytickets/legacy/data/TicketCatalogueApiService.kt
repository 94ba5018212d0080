/*
 * Declares the two catalogue GET endpoints as suspend functions. Their paths are relative to the
 * base URL chosen in `TicketCatalogueApiConfig`. Each body comes wrapped in `Representation`,
 * whose `payload` callers unwrap.
 */
package nl.ns.lib.buytickets.legacy.data

import nl.ns.framework.network.model.Representation
import nl.ns.lib.buytickets.legacy.data.network.response.ticketshop.TicketCatalogueItemResponse
import nl.ns.lib.buytickets.legacy.data.network.response.ticketshop.TicketCatalogueWrapperResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface TicketCatalogueApiService {

    @GET("v1/catalogue")
    suspend fun getCatalogue(): Representation<TicketCatalogueWrapperResponse>

    /**
     * The `eticketCode` value is URL-encoded by Retrofit before it is put into the path.
     */
    @GET("v1/catalogue/{eticketCode}")
    suspend fun getProposition(
        @Path("eticketCode") eticketCode: String,
    ): Representation<TicketCatalogueItemResponse.PropositionResponse>
}

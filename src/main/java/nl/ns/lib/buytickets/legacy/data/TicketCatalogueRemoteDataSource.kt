/*
 * Contract for fetching the raw catalogue item list, or one proposition by its eticket code, as
 * network response types.
 */
package nl.ns.lib.buytickets.legacy.data

import nl.ns.lib.buytickets.legacy.data.network.response.ticketshop.TicketCatalogueItemResponse

interface TicketCatalogueRemoteDataSource {

    suspend fun getCatalogue(): List<TicketCatalogueItemResponse>

    suspend fun getProposition(eticketCode: String): TicketCatalogueItemResponse.PropositionResponse
}

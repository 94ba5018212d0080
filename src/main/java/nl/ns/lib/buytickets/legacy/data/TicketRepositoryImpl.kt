/*
 * Implements the domain `TicketRepository`. It fetches responses from the remote data source and
 * hands them to the matching mapper to build `Catalogue` or `Proposition` models. Nothing is
 * cached here, and errors are not caught.
 */
package nl.ns.lib.buytickets.legacy.data

import nl.ns.lib.buytickets.legacy.data.network.mapper.TicketCatalogueMapper
import nl.ns.lib.buytickets.legacy.data.network.mapper.TicketPropositionMapper
import nl.ns.lib.buytickets.legacy.domain.TicketRepository
import nl.ns.lib.buytickets.legacy.domain.model.Catalogue
import nl.ns.lib.buytickets.legacy.domain.model.Proposition

internal class TicketRepositoryImpl(
    private val ticketCatalogueRemoteDataSource: TicketCatalogueRemoteDataSource,
    private val ticketCatalogueMapper: TicketCatalogueMapper,
    private val ticketPropositionMapper: TicketPropositionMapper
) : TicketRepository {

    override suspend fun getCatalogue(): Catalogue {
        // If this call throws, the mapper never runs and the exception reaches the caller.
        val catalogueItemResponses = ticketCatalogueRemoteDataSource.getCatalogue()
        return ticketCatalogueMapper.map(catalogueItemResponses)
    }

    override suspend fun getProposition(eticketCode: String): Proposition {
        // The eticket code is passed through unchanged; the returned proposition response is
        // mapped on the next line.
        val propositionResponse = ticketCatalogueRemoteDataSource.getProposition(eticketCode)
        return ticketPropositionMapper.map(propositionResponse)
    }
}

/*
 * Domain contract that loads the ticket catalogue, or a proposition for an e-ticket code, through
 * suspending calls.
 */
package nl.ns.lib.buytickets.legacy.domain

import nl.ns.lib.buytickets.legacy.domain.model.Catalogue
import nl.ns.lib.buytickets.legacy.domain.model.Proposition

interface TicketRepository {
    suspend fun getCatalogue(): Catalogue
    suspend fun getProposition(eticketCode: String): Proposition
}

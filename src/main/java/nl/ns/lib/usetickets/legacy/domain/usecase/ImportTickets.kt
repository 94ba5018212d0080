/*
 * Declares a use case mapping an order id and number to ImportTicketEvent flows.
 */
package nl.ns.lib.usetickets.legacy.domain.usecase

import kotlinx.coroutines.flow.Flow
import nl.ns.lib.usetickets.legacy.domain.ImportTicketEvent

interface ImportTickets {
    operator fun invoke(orderId: String, orderNumber: String): Flow<ImportTicketEvent>
}

/*
 * Adapts the Rx-based ImportTickets to the library's Flow-based ImportTickets interface by
 * converting its Observable into a Flow.
 */
package nl.ns.feature.usetickets.legacy.domain.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlow
import nl.ns.lib.usetickets.legacy.domain.ImportTicketEvent
import nl.ns.lib.usetickets.legacy.domain.model.OrderInformation

class ImportTicketsImpl(
    private val importTickets: ImportTickets
) : nl.ns.lib.usetickets.legacy.domain.usecase.ImportTickets {
    /**
     * Passes a delay of 0, so the order is retrieved at once, and uses orderNumber as the order
     * details id.
     */
    override fun invoke(orderId: String, orderNumber: String): Flow<ImportTicketEvent> = importTickets.invoke(
        OrderInformation.ValidImportOrder(
            orderId = orderId,
            orderDetailsId = orderNumber
        ),
        0
    ).asFlow()
}

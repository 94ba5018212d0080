/*
 * Navigation destination that carries the origin of a ticket flow.
 */
package nl.ns.feature.buytickets.navigation

import nl.ns.lib.buytickets.legacy.domain.model.TicketFlowOrigin

data class PropositionBottomSheet(val ticketFlowOrigin: TicketFlowOrigin) : ExternalDestination

/*
 * Holds what the error screen shows: a title, a message and whether to offer an e-ticket.
 */
package nl.ns.plugin.cotraveldiscount.error

import nl.ns.framework.localization.ResString

internal data class State(
    val title: ResString,
    val message: ResString,
    val showETicketOption: Boolean,
)

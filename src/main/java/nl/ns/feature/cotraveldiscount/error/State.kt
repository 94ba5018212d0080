/*
 * Holds the error screen's title, message and whether to offer the e-ticket button.
 */
package nl.ns.feature.cotraveldiscount.error

import nl.ns.framework.localization.ResString

internal data class State(
    val title: ResString,
    val message: ResString,
    val showETicketOption: Boolean,
)

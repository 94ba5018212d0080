/*
 * Lists the destinations the co-travel discount error screen can request; only the two data
 * classes carry data for the next screen.
 */
package nl.ns.feature.cotraveldiscount.error

import nl.ns.feature.cotraveldiscount.error.model.ETicketOption

internal sealed interface Navigation {
    data object CloseScreen : Navigation
    data object MijnNS : Navigation
    data class BuyETicket(val eTicketOption: ETicketOption) : Navigation
    data object OpenHelpLink : Navigation
    data class ConfigureCoTravelDiscountOrder(val coTravelDiscountCode: String) : Navigation
}

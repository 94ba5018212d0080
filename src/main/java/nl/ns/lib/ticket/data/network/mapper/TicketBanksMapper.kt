/*
 * Turns a bank response into a Bank; a missing icon leaves its URI null.
 */
package nl.ns.lib.ticket.data.network.mapper

import nl.ns.lib.ticket.data.network.response.BankResponse
import nl.ns.lib.buytickets.legacy.domain.model.Bank

class TicketBanksMapper()
{
    fun map(data: BankResponse) = Bank(data.id, data.name, data.icon?.uri)
}

/*
 * After tickets change, inserts a ticket card if any ticket is for today, then refreshes every
 * widget.
 */
package nl.ns.android.domein.tickets.importeren

import hirondelle.date4j.DateTime
import nl.ns.android.mobiletickets.domain.Ticket
import nl.ns.android.mobiletickets.util.TicketCardHelper
import nl.ns.android.widget.mijnticket.service.MijnTicketWidgetUpdater
import nl.ns.component.common.util.Constants

class UpdateTicketWidgetsAndCards(
    private val mijnTicketWidgetUpdater: MijnTicketWidgetUpdater
) {
    operator fun invoke(tickets: List<Ticket>) {
        val now = DateTime.now(Constants.DEFAULT_TIMEZONE)
        if (tickets.isNotEmpty()) {
            for (ticket in tickets) {
                // Only one card is inserted however many tickets are for today, because the break
                // stops at the first match.
                if (ticket.isForToday(now)) {
                    TicketCardHelper.insertTicketCard()
                    break
                }
            }
        }

        // This runs even for an empty list, so widgets refresh on every call.
        mijnTicketWidgetUpdater.updateAllWidgets()
    }
}

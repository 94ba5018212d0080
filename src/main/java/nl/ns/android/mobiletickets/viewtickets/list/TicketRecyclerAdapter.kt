/*
 * Shows a list of ETicket entries in a RecyclerView and picks one of two cards for each.
 * getItemViewType sorts each entry: a Ticket becomes a ticket row and anything else a failed row.
 * onCreateViewHolder builds the matching card with the same elevated background. onBindViewHolder
 * casts the holder and the entry back to that kind before filling them. Clicks on either card go
 * to the selection listener, and retry taps on failed cards go to the optional retry listener.
 */
package nl.ns.android.mobiletickets.viewtickets.list

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import nl.ns.android.domein.tickets.importeren.FailedTicket
import nl.ns.android.mobiletickets.domain.ETicket
import nl.ns.android.mobiletickets.domain.Ticket
import nl.ns.android.mobiletickets.viewtickets.singleticket.FailedTicketCard
import nl.ns.android.mobiletickets.viewtickets.singleticket.SingleTicketCard
import nl.ns.component.common.legacy.ui.util.extensions.dp
import nl.ns.nessie.components.R

class TicketRecyclerAdapter(
    private val tickets: List<ETicket>,
    private val onTicketSelectedListener: OnTicketSelectedListener,
    private val onFailedTicketRetryListener: OnFailedTicketRetryListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only the distinctness of these values matters; they pass from getItemViewType to
     * onCreateViewHolder and onBindViewHolder.
     */
    private companion object {
        const val TICKET_TYPE = 1
        const val FAILED_TICKET_TYPE = 2
    }

    override fun getItemCount(): Int {
        return tickets.size
    }

    /**
     * Binding casts every non-Ticket entry to FailedTicket, so the list is expected to hold only
     * these two kinds.
     */
    override fun getItemViewType(position: Int): Int {
        return if (tickets[position] is Ticket) {
            TICKET_TYPE
        } else {
            FAILED_TICKET_TYPE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder cast holds because RecyclerView only binds a holder that onCreateViewHolder
        // built for the view type this position reports.
        if (getItemViewType(position) == TICKET_TYPE) {
            val ticketViewHolder = holder as TicketViewHolder
            val ticket = tickets[position] as Ticket
            ticketViewHolder.ticketCard.setTicket(ticket)
            // The click listener is replaced on every bind, so a recycled card reports the ticket
            // now at its position.
            ticketViewHolder.ticketCard.setOnClickListener { onTicketSelectedListener.onTicketSelected(ticket) }
        } else {
            val failedTicketViewHolder = holder as FailedTicketViewHolder
            val failedTicket = tickets[position] as FailedTicket
            failedTicketViewHolder.ticketCard.ticket = failedTicket
            failedTicketViewHolder.ticketCard.setOnClickListener { onTicketSelectedListener.onTicketSelected(failedTicket) }
            // The retry handler is always set, so a recycled holder never keeps the one from its
            // previous row; it does nothing when no retry listener was supplied.
            failedTicketViewHolder.ticketCard.onRetryFailedOrderClicked = { onFailedTicketRetryListener?.retry(failedTicket) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TICKET_TYPE) {
            SingleTicketCard(parent.context).apply {
                setCardBackgroundColor(ContextCompat.getColor(parent.context, R.color.BgElevated))
                cardElevation = 1f.dp
            }.let(::TicketViewHolder)
        } else {
            FailedTicketCard(parent.context).apply {
                setCardBackgroundColor(ContextCompat.getColor(parent.context, R.color.BgElevated))
                cardElevation = 1f.dp
            }.let(::FailedTicketViewHolder)
        }
    }

    /**
     * The card is the holder's whole item view and is kept so that binding can fill it without a
     * lookup.
     */
    class TicketViewHolder(internal val ticketCard: SingleTicketCard) : RecyclerView.ViewHolder(ticketCard)
    class FailedTicketViewHolder(internal val ticketCard: FailedTicketCard) : RecyclerView.ViewHolder(ticketCard)

    interface OnTicketSelectedListener {
        fun onTicketSelected(eTicket: ETicket)
    }

    interface OnFailedTicketRetryListener {
        fun retry(failedTicket: FailedTicket)
    }
}

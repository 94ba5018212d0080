/*
 * Turns a list of ETicket into two kinds of card. Entries that are a Ticket get a
 * SingleTicketCard, and all others get a FailedTicketCard. getItemViewType picks the kind, and
 * onCreateViewHolder builds the matching card with a shared background and elevation.
 * onBindViewHolder depends on that pairing when it casts both the holder and the item. Clicks on
 * either card go to the selection listener, and failed cards also send retry taps to the optional
 * retry listener.
 */
package nl.ns.component.tickets.card

import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import nl.ns.component.common.legacy.ui.util.extensions.dp
import nl.ns.android.mobiletickets.domain.ETicket
import nl.ns.android.domein.tickets.importeren.FailedTicket
import nl.ns.lib.usetickets.legacy.domain.model.Ticket
import nl.ns.nessie.components.R

@StabilityInferred(parameters = 0)
class TicketRecyclerAdapter(
    private val tickets: List<ETicket>,
    private val onTicketSelectedListener: OnTicketSelectedListener,
    private val onFailedTicketRetryListener: OnFailedTicketRetryListener?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Any entry that is not a Ticket gets FAILED_TICKET_TYPE, so every such entry must be a
     * FailedTicket, because onBindViewHolder casts it to that type.
     */
    override fun getItemViewType(position: Int): Int =
        if (tickets[position] is Ticket) TICKET_TYPE else FAILED_TICKET_TYPE

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is worked out again from the position, which matches the type
        // onCreateViewHolder used to build this holder, so the holder cast lines up.
        if (getItemViewType(position) == TICKET_TYPE) {
            (holder as TicketViewHolder).apply {
                val ticket = tickets[position] as Ticket
                ticketCard.setTicket(ticket)
                // The listener is set again on every bind, so a recycled card reports the ticket
                // it shows now and not an earlier one.
                ticketCard.setOnClickListener { onTicketSelectedListener.onTicketSelected(ticket) }
            }
        } else {
            (holder as FailedTicketViewHolder).apply {
                val failedTicket = tickets[position] as FailedTicket
                ticketCard.ticket = failedTicket

                ticketCard.setOnClickListener { onTicketSelectedListener.onTicketSelected(failedTicket) }
                // The retry click handler is always set; it does nothing when no retry listener
                // was supplied.
                ticketCard.onRetryFailedOrderClicked = { onFailedTicketRetryListener?.retry(failedTicket) }
            }
        }
    }

    /**
     * Both branches give the card the BgElevated background and 1dp elevation, so the two kinds
     * only differ in their content.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TICKET_TYPE) {
            TicketViewHolder(SingleTicketCard(parent.context).apply {
                setCardBackgroundColor(ContextCompat.getColor(parent.context, R.color.BgElevated))
                cardElevation = 1.dp.toFloat()
            })
        } else {
            FailedTicketViewHolder(FailedTicketCard(parent.context).apply {
                setCardBackgroundColor(ContextCompat.getColor(parent.context, R.color.BgElevated))
                cardElevation = 1.dp.toFloat()
            })
        }
    }

    /**
     * The list is fixed at construction, so a new list needs a new adapter.
     */
    override fun getItemCount(): Int = tickets.size

    @StabilityInferred(parameters = 0)
    class TicketViewHolder(internal val ticketCard: SingleTicketCard) : RecyclerView.ViewHolder(ticketCard)

    @StabilityInferred(parameters = 0)
    class FailedTicketViewHolder(internal val ticketCard: FailedTicketCard) : RecyclerView.ViewHolder(ticketCard)

    interface OnTicketSelectedListener {
        fun onTicketSelected(eTicket: ETicket)
    }

    interface OnFailedTicketRetryListener {
        fun retry(failedTicket: FailedTicket)
    }

    /**
     * The two constants only need to differ from each other, because getItemViewType and
     * onCreateViewHolder compare against them.
     */
    private companion object {
        const val TICKET_TYPE = 1
        const val FAILED_TICKET_TYPE = 2
    }
}

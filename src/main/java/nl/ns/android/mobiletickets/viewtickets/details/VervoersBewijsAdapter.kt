/*
 * Binds each VervoersBewijs of one Ticket to a VervoersBewijsView row in a RecyclerView.
 * onCreateViewHolder builds the view in code and the holder casts it back. onBindViewHolder fills
 * the row and wires both buttons to the callbacks. Both callbacks fire only when isValid is true.
 * Attachment clicks write the row's URLs into the single shared Ticket before passing it on.
 */
package nl.ns.android.mobiletickets.viewtickets.details

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nl.ns.android.mobiletickets.domain.Ticket
import nl.ns.android.mobiletickets.domain.VervoersBewijs

class VervoersBewijsAdapter(
    private val vervoersBewijzen: List<VervoersBewijs>,
    private val ticket: Ticket,
    private val isValid: Boolean,
    private val onTicketClickListener: (Ticket, Int) -> Unit,
    private val onAttachmentClickListener: (Ticket) -> Unit,
) : RecyclerView.Adapter<VervoersBewijsAdapter.VervoersBewijsViewHolder>() {
    override fun getItemCount(): Int {
        return vervoersBewijzen.size
    }

    override fun onBindViewHolder(holder: VervoersBewijsViewHolder, position: Int) {
        val vervoersBewijs = vervoersBewijzen[position]
        holder.vervoersBewijsView.setVervoersBewijs(vervoersBewijs, isValid)
        // The separator is hidden only on the last row; with 3 items, positions 0 and 1 show it
        // and position 2 hides it.
        holder.vervoersBewijsView.setSeparatorEnabled(position != vervoersBewijzen.size - 1)
        holder.vervoersBewijsView.viewTicketButton.setOnClickListener {
            if (isValid) {
                // Reads the holder's position at click time, not the one captured at bind time, so
                // this can be RecyclerView.NO_POSITION while the holder is being removed.
                onTicketClickListener.invoke(ticket, holder.adapterPosition)
            }
        }
        holder.vervoersBewijsView.viewAttachmentButton.setOnClickListener {
            if (isValid) {
                // Every row shares the same Ticket object, so this overwrites the attachment list
                // with the URLs of whichever row was clicked last.
                ticket.attachmentUrls = vervoersBewijs.attachmentUrls
                onAttachmentClickListener.invoke(ticket)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VervoersBewijsViewHolder {
        val vervoersBewijsView = VervoersBewijsView(parent.context)
        return VervoersBewijsViewHolder(vervoersBewijsView)
    }

    class VervoersBewijsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val vervoersBewijsView: VervoersBewijsView

        init {
            // The cast holds because onCreateViewHolder always creates a VervoersBewijsView.
            vervoersBewijsView = itemView as VervoersBewijsView
        }
    }
}

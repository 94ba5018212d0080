/*
 * Binds one row per vervoersbewijs of a single ticket into a RecyclerView, each row a
 * VervoersBewijsView built in code. Row buttons call back to the owner with the shared ticket, but
 * only when the adapter was created with isValid true.
 */
package nl.ns.component.tickets.card

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nl.ns.lib.usetickets.legacy.domain.model.Ticket
import nl.ns.lib.usetickets.legacy.domain.model.VervoersBewijs

class VervoersBewijsAdapter(
    private val vervoersBewijzen: List<VervoersBewijs>,
    private val ticket: Ticket,
    private val isValid: Boolean,
    private val onTicketClickListener: (Ticket, Int) -> Unit,
    private val onAttachmentClickListener: (Ticket) -> Unit
) : RecyclerView.Adapter<VervoersBewijsAdapter.VervoersBewijsViewHolder>() {
    override fun getItemCount(): Int {
        return vervoersBewijzen.size
    }

    override fun onBindViewHolder(holder: VervoersBewijsViewHolder, position: Int) {
        val vervoersBewijs = vervoersBewijzen[position]
        holder.vervoersBewijsView.setVervoersBewijs(vervoersBewijs, isValid)
        // Every row but the last shows a separator; with three items, positions 0 and 1 get one
        // and position 2 does not.
        holder.vervoersBewijsView.setSeparatorEnabled(position != vervoersBewijzen.size - 1)
        holder.vervoersBewijsView.viewTicketButton.setOnClickListener {
            if (!isValid) return@setOnClickListener
            // adapterPosition is read at click time, so the listener gets the row's current
            // position rather than the one it was bound at.
            onTicketClickListener.invoke(ticket, holder.adapterPosition)
        }
        holder.vervoersBewijsView.getViewAttachmentButton().setOnClickListener {
            if (!isValid) return@setOnClickListener
            // The shared ticket's attachmentUrls are overwritten with this row's list before the
            // callback, so the ticket handed over carries the attachments of the row last clicked.
            ticket.attachmentUrls = vervoersBewijs.attachmentUrls
            onAttachmentClickListener.invoke(ticket)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VervoersBewijsViewHolder {
        // viewType is not used because every row is the same view type.
        val context = parent.context
        val vervoersBewijsView = VervoersBewijsView(context)
        return VervoersBewijsViewHolder(vervoersBewijsView)
    }

    class VervoersBewijsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val vervoersBewijsView: VervoersBewijsView = itemView as VervoersBewijsView
    }
}

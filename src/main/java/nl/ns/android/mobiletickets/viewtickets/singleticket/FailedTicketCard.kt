/*
 * Shows a ticket whose import failed and passes taps on its retry button to a callback, together
 * with the card's ticket. The caller sets both the ticket and the callback after creating the
 * card.
 */
package nl.ns.android.mobiletickets.viewtickets.singleticket

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import nl.ns.android.domein.tickets.importeren.FailedTicket
import nl.ns.spaghetti.databinding.FailedTicketCardBinding

class FailedTicketCard(context: Context) : CardView(context) {

    private val binding = FailedTicketCardBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Assign this and the callback before the retry button can be tapped. Otherwise the click
     * listener throws because the lateinit property is not initialized.
     */
    lateinit var ticket: FailedTicket
    lateinit var onRetryFailedOrderClicked: (FailedTicket) -> Unit

    init {
        // RecyclerView params make the card fill the list width and wrap its height.
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        binding.retryTicketImportButton.setOnClickListener {
            onRetryFailedOrderClicked(ticket)
        }
    }
}

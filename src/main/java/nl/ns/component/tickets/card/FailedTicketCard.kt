/*
 * Shows a failed ticket import as a full-width list card whose retry button hands the card's
 * current ticket to a caller-supplied callback. Both ticket and onRetryFailedOrderClicked must be
 * assigned before the first tap, or reading either lateinit property throws.
 */
package nl.ns.component.tickets.card

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import nl.ns.component.tickets.databinding.FailedTicketCardBinding
import nl.ns.android.domein.tickets.importeren.FailedTicket

class FailedTicketCard(context: Context) : CardView(context) {
    lateinit var onRetryFailedOrderClicked: (FailedTicket) -> Unit

    private val binding = FailedTicketCardBinding.inflate(LayoutInflater.from(context), this, true)
    lateinit var ticket: FailedTicket

    init {
        // RecyclerView layout params let the card serve directly as a list row.
        layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)

        binding.retryTicketImportButton.setOnClickListener {
            onRetryFailedOrderClicked(ticket)
        }
    }
}

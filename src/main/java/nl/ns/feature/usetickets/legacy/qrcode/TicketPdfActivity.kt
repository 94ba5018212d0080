/*
 * Opens one ticket's PDF view either as an attachment or as paged travel documents, starting at a
 * chosen index. The ticket, the index and the mode come from the extras that navigateTo writes. In
 * ticket mode every page change is written back into the activity's own intent.
 * onSaveInstanceState then copies that value into the saved state, so a recreated activity reopens
 * on the same page.
 */
package nl.ns.feature.usetickets.legacy.qrcode

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import nl.ns.feature.usetickets.legacy.databinding.ActivityViewTicketPdfBinding
import nl.ns.lib.usetickets.legacy.domain.model.Ticket

/**
 * Shows the travel documents of one ticket page by page, or its attachments, starting at the
 * selected one.
 */
class TicketPdfActivity : AppCompatActivity() {

    private lateinit var binding: ActivityViewTicketPdfBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityViewTicketPdfBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener { finish() }

        // The ticket extra must be present and must be a Ticket; otherwise the non-null cast
        // throws and the screen cannot open.
        @Suppress("DEPRECATION")
        val ticket = intent.getSerializableExtra(EXTRA_TICKET) as Ticket
        // A saved position wins over the launch extra, so after recreation the page last stored by
        // onSaveInstanceState is shown; the default 0 is the first document.
        val position = savedInstanceState?.getInt(EXTRA_SELECTED_TRAVEL_EVIDENCE)
            ?: intent.getIntExtra(EXTRA_SELECTED_TRAVEL_EVIDENCE, 0)

        if (intent.getBooleanExtra(EXTRA_IS_ATTACHMENT, false)) {
            // Attachment mode gets no page callback, so the saved position stays the one passed at
            // launch.
            binding.ticketPdfView.setAttachment(ticket, position)
        } else {
            binding.ticketPdfView.setTicket(ticket, position) { visiblePosition ->
                intent.putExtra(EXTRA_SELECTED_TRAVEL_EVIDENCE, visiblePosition)
            }
        }
    }

    /**
     * Reads the position from the intent rather than from the view, because the page callback
     * keeps the intent extra current.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(EXTRA_SELECTED_TRAVEL_EVIDENCE, intent.getIntExtra(EXTRA_SELECTED_TRAVEL_EVIDENCE, 0))
    }

    companion object {
        private const val EXTRA_TICKET = "intent:ticket"
        private const val EXTRA_SELECTED_TRAVEL_EVIDENCE = "intent:selectedTravelEvidence"
        private const val EXTRA_IS_ATTACHMENT = "intent:isAttachment"
        private const val EXTRA_SHOW_DETAILS = "intent:showDetails"

        fun navigateTo(
            context: Context,
            domainTicket: Ticket,
            selectedTravelEvidence: Int = 0,
            isAttachment: Boolean = false,
            showDetails: Boolean = false,
        ) {
            context.startActivity(
                Intent(context, TicketPdfActivity::class.java)
                    .putExtra(EXTRA_TICKET, domainTicket)
                    .putExtra(EXTRA_SELECTED_TRAVEL_EVIDENCE, selectedTravelEvidence)
                    .putExtra(EXTRA_IS_ATTACHMENT, isAttachment)
                    .putExtra(EXTRA_SHOW_DETAILS, showDetails)
            )
        }
    }
}

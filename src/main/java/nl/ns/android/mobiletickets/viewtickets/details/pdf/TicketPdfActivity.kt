/*
 * Shows one ticket's travel documents, or its attachments, in the layout's mediator view, starting
 * at a given index. The current index lives in the activity's own intent. The page-change callback
 * writes each visible position there, onSaveInstanceState copies it into the saved state, and
 * onCreate prefers the saved value over the launch value. The share sheet opens only on first
 * creation, and only when the ticket has a share link.
 */
package nl.ns.android.mobiletickets.viewtickets.details.pdf

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import nl.ns.android.activity.databinding.ActivityViewTicketPdfBinding
import nl.ns.android.mobiletickets.domain.Ticket
import nl.ns.component.sharing.shareText
import nl.ns.framework.localization.content.legacy.R

/**
 * Shows the travel documents of one ticket page by page, or its attachments. Opened with share set,
 * it offers the ticket's share link straight away.
 */
class TicketPdfActivity : AppCompatActivity() {

    private lateinit var binding: ActivityViewTicketPdfBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityViewTicketPdfBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        @Suppress("DEPRECATION")
        val ticket = intent.getSerializableExtra(EXTRA_TICKET) as Ticket
        val position = savedInstanceState?.getInt(EXTRA_SELECTED_VERVOERSBEWIJS)
            ?: intent.getIntExtra(EXTRA_SELECTED_VERVOERSBEWIJS, 0)

        // navigateTo never sets this extra, so screens opened through it always show travel
        // documents.
        if (intent.getBooleanExtra(EXTRA_IS_ATTACHMENT, false)) {
            binding.mediatorView.setAttachment(ticket, position)
        } else {
            // Writing into the activity's intent keeps the last page shown, which
            // onSaveInstanceState then saves.
            binding.mediatorView.setTicket(ticket, position) { visiblePosition ->
                intent.putExtra(EXTRA_SELECTED_VERVOERSBEWIJS, visiblePosition)
            }
        }
        binding.close.setOnClickListener { finish() }

        // A restored screen skips sharing, so rotating does not open the share sheet a second
        // time.
        if (savedInstanceState == null && intent.getBooleanExtra(EXTRA_SHARE, false)) {
            ticket.shareUrl?.let { shareText(it, getString(R.string.tickets_share_title)) }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(EXTRA_SELECTED_VERVOERSBEWIJS, intent.getIntExtra(EXTRA_SELECTED_VERVOERSBEWIJS, 0))
    }

    companion object {
        private const val EXTRA_TICKET = "intent:ticket"
        private const val EXTRA_SELECTED_VERVOERSBEWIJS = "intent:selectedVervoersBewijs"
        private const val EXTRA_IS_ATTACHMENT = "intent:isAttachment"
        private const val EXTRA_SHARE = "intent:share"

        /**
         * Opens the ticket at the travel document [index]. From a widget the context is no activity,
         * so the screen starts in a new task.
         */
        fun navigateTo(
            context: Context,
            ticket: Ticket,
            index: Int = 0,
            share: Boolean = false,
            isFromWidget: Boolean = false,
        ) {
            val intent = Intent(context, TicketPdfActivity::class.java)
                .putExtra(EXTRA_TICKET, ticket)
                .putExtra(EXTRA_SELECTED_VERVOERSBEWIJS, index)
                .putExtra(EXTRA_SHARE, share)
            if (isFromWidget) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}

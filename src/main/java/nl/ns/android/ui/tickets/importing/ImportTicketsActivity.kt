/*
 * Screen that runs one ticket import through ImportTicketsViewModel and mirrors each
 * ImportTicketEvent into a loader, a status text and retry and skip buttons. Callers start it with
 * getIntentForSharedOrder or startRetryFailedOrder. The activity itself checks only the
 * failed-order extra, to pass the launched-internally flag to the view model.
 */
package nl.ns.android.ui.tickets.importing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import nl.ns.android.domein.tickets.importeren.FailedTicket
import nl.ns.android.domein.tickets.importeren.ImportTicketEvent
import nl.ns.android.mobiletickets.domain.Ticket
import nl.ns.lib.usetickets.legacy.domain.model.Ticket as LegacyTicket
import nl.ns.spaghetti.R
import nl.ns.spaghetti.databinding.ActivityImportTicketsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Imports or downloads the tickets of one order, as resolved from the intent by
 * [IntentOrderProvider], and shows its progress. A retry of a failed order counts as launched
 * internally.
 */
class ImportTicketsActivity : AppCompatActivity() {

    /**
     * Read from the intent on every access, so it reflects the extras the activity was started
     * with.
     */
    private val isLaunchedInternally: Boolean
        get() = intent.hasExtra(IMPORT_TICKETS_FAILED_ORDER_EXTRA)

    /**
     * Created lazily on first use in onCreate, once the intent is available; it receives this
     * activity and the flag as parameters.
     */
    private val viewModel: ImportTicketsViewModel by viewModel {
        parametersOf(this, isLaunchedInternally)
    }

    private lateinit var binding: ActivityImportTicketsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImportTicketsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.retryButton.setOnClickListener { viewModel.start() }
        binding.skipButton.setOnClickListener { viewModel.onSkipClicked() }
        viewModel.updates.observe(this) { render(it) }

        // Only a first creation starts the import; after a configuration change the retained view
        // model is reused and the observer above receives its latest update.
        if (savedInstanceState == null) {
            viewModel.start()
        }
    }

    /**
     * Loader and buttons flip together: a failure shows retry and skip and hides the loader, and
     * any other event does the reverse. Events with no text fall to else and leave the previous
     * status text in place.
     */
    private fun render(event: ImportTicketEvent) {
        val failed = event is ImportTicketEvent.ImportFailed
        binding.loader.visibility = if (failed) View.GONE else View.VISIBLE
        binding.retryButton.visibility = if (failed) View.VISIBLE else View.GONE
        binding.skipButton.visibility = if (failed) View.VISIBLE else View.GONE
        val status = when (event) {
            ImportTicketEvent.WaitingForPayment -> R.string.ticket_import_waiting_for_payment
            ImportTicketEvent.RetrievingTicket -> R.string.ticket_import_retrieving
            ImportTicketEvent.DownloadingPDFs -> R.string.ticket_import_downloading
            is ImportTicketEvent.ImportFailed ->
                if (event.causedByOpenPayment) R.string.ticket_import_failed_open_payment else R.string.ticket_import_failed
            else -> null
        }
        status?.let { binding.ticketImportStatus.setText(it) }
    }

    companion object {
        /**
         * With an orderDetailsId the intent describes a shared order; without one, a single shared
         * ticket found by travelerId. The order id is always put, even when null.
         */
        fun getIntentForSharedOrder(
            context: Context,
            orderId: String?,
            orderDetailsId: String?,
            travelerId: String?,
        ): Intent = Intent(context, ImportTicketsActivity::class.java).apply {
            putExtra(IMPORT_TICKETS_ORDER_ID_EXTRA, orderId)
            if (orderDetailsId != null) {
                putExtra(IMPORT_TICKETS_SHARED_ORDER_EXTRA, true)
                putExtra(IMPORT_TICKETS_ORDER_DETAILS_ID_EXTRA, orderDetailsId)
            } else {
                putExtra(IMPORT_TICKETS_SHARED_SINGLE_TICKET_EXTRA, true)
                putExtra(IMPORT_TICKETS_TRAVELER_ID_EXTRA, travelerId)
            }
        }

        /**
         * Same rule as the intent: a ticket with an orderDetailsId is retried as an import, one
         * without as a download by travelerId.
         */
        fun toFailedTicket(ticket: Ticket): FailedTicket {
            val orderDetailsId = ticket.orderDetailsId
            return if (orderDetailsId != null) {
                FailedTicket.FailedImportTicket(ticket.orderId, orderDetailsId)
            } else {
                FailedTicket.FailedDownloadTicket(ticket.orderId, ticket.travelerId)
            }
        }

        /**
         * Same mapping for the legacy ticket model.
         */
        fun toFailedTicket(ticket: LegacyTicket): FailedTicket {
            val orderDetailsId = ticket.orderDetailsId
            return if (orderDetailsId != null) {
                FailedTicket.FailedImportTicket(ticket.orderId, orderDetailsId)
            } else {
                FailedTicket.FailedDownloadTicket(ticket.orderId, ticket.travelerId)
            }
        }

        /**
         * The presence of this extra is what makes isLaunchedInternally true in the started
         * activity.
         */
        fun startRetryFailedOrder(context: Context, failedTicket: FailedTicket) {
            context.startActivity(
                Intent(context, ImportTicketsActivity::class.java)
                    .putExtra(IMPORT_TICKETS_FAILED_ORDER_EXTRA, failedTicket)
            )
        }
    }
}

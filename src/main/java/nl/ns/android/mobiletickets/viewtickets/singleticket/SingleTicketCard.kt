/*
 * Builds the card that shows one ticket in a RecyclerView list. setTicket is the only public entry
 * point: it decides once whether the ticket is usable, meaning it has vervoersBewijzen and all of
 * them are valid. That one flag drives the header, a details view picked by the ticket's shape,
 * and then either the vervoersBewijzen list or an error with a retry button. Views are replaced
 * and visibilities set on both branches, so a recycled card shows only the current ticket. The
 * accessibility description is rebuilt last from date, name and passenger count.
 */
package nl.ns.android.mobiletickets.viewtickets.singleticket

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import hirondelle.date4j.DateTime
import java.util.TimeZone
import nl.ns.android.mobiletickets.domain.Ticket
import nl.ns.android.mobiletickets.domain.TicketProduct
import nl.ns.android.mobiletickets.viewtickets.details.VervoersBewijsAdapter
import nl.ns.android.mobiletickets.viewtickets.details.pdf.TicketPdfActivity
import nl.ns.android.ui.tickets.importing.ImportTicketsActivity
import nl.ns.android.util.DateUtil
import nl.ns.component.common.extensions.capitalizeFirstChar
import nl.ns.component.common.legacy.ui.util.extensions.getDp
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.localization.content.legacy.R
import nl.ns.spaghetti.databinding.SingleTicketCardBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SingleTicketCard(context: Context) : CardView(context), KoinComponent {

    private val binding: SingleTicketCardBinding =
        SingleTicketCardBinding.inflate(LayoutInflater.from(context), this, true)

    private val getConfiguredLanguage: GetConfiguredLanguage by inject()

    init {
        // The card is created in code, so it gets RecyclerView params here to fill the list's
        // width and wrap its height.
        layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Creates the details view, adds margins in dp and passes the ticket on.
     */
    private fun createTicketDetails(ticket: Ticket, isValid: Boolean): View {
        val view = createTicketDetailsView(ticket)
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
            leftMargin = 16.getDp()
            bottomMargin = 12.getDp()
            topMargin = 12.getDp()
        }
        view.layoutParams = params
        (view as TicketDetails).setTicket(ticket, isValid)
        return view
    }

    private fun createTicketDetailsView(ticket: Ticket): View {
        // The order of checks matters: a ticket with both short station names gets the route view
        // even if it holds a RAIL_RUNNER product. Otherwise a single RAIL_RUNNER vervoersBewijs is
        // enough for the RailRunner view.
        return if (!ticket.fromStationShort.isNullOrBlank() && !ticket.toStationShort.isNullOrBlank()) {
            TicketWithRouteDetails(context)
        } else if (ticket.vervoersBewijzen.any { it.ticketProduct == TicketProduct.RAIL_RUNNER }) {
            RailRunnerTicketDetails(context)
        } else {
            SimpleTicketDetails(context)
        }
    }

    private fun getContentDescription(ticket: Ticket): String {
        // The plural form and the number both come from the vervoersBewijzen count, so 2 entries
        // pick the plural form with 2 filled in.
        val passengersText = context.resources.getQuantityString(
            R.plurals.ticket_reizigers, ticket.vervoersBewijzen.size, ticket.vervoersBewijzen.size
        )

        return StringBuilder()
            .append(
                context.getString(
                    R.string.ticket_view_cd_start,
                    if (ticket.travelDate.isPresent) {
                        // Uses short weekday names, while the visible header uses the long ones.
                        DateUtil.formatUsingCustomTranslations(
                            context,
                            ticket.travelDate.get().dateTime,
                            DATE_PATTERN,
                            R.array.months,
                            R.array.weekDays,
                            R.array.am_pm,
                        )
                    } else {
                        ""
                    },
                    ticket.getDisplayName(context, getConfiguredLanguage()),
                    passengersText
                )
            )
            .toString()
    }

    /**
     * The first callback opens the PDF at the tapped index. The second always opens index 0 with
     * the extra flag set to true.
     */
    private fun renderTicketWithVervoersBewijzen(ticket: Ticket, isValid: Boolean) {
        binding.vervoersBewijzenRecyclerView.apply {
            visibility = View.VISIBLE
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = VervoersBewijsAdapter(ticket.vervoersBewijzen, ticket, isValid,
                { ticket, index -> TicketPdfActivity.navigateTo(context, ticket, index) },
                { ticket -> TicketPdfActivity.navigateTo(context, ticket, 0, true) }
            )
        }
    }

    private fun updateHeader(ticket: Ticket, isValid: Boolean) {
        binding.ticketType.update(ticket, isValid)
        // The header date is cleared when there is no travel date, so a recycled card does not
        // keep the previous ticket's date.
        if (ticket.travelDate.isPresent) {
            val dateTime = ticket.travelDate.get().dateTime
            // Long weekday names, capitalized because the header date begins the line.
            val dateText = DateUtil.formatUsingCustomTranslations(
                context,
                dateTime,
                DATE_PATTERN,
                R.array.months,
                R.array.weekDaysLong,
                R.array.am_pm,
            ).capitalizeFirstChar()
            binding.dateHeader.text = dateText
        } else {
            binding.dateHeader.text = ""
        }
    }

    fun setTicket(ticket: Ticket) {
        binding.apply {
            // Computed once and passed to both the header and the details view, so they always
            // agree on the tint and the state.
            val hasVervoersBewijs = ticket.hasVervoersBewijs() && ticket.allVervoersbewijzenValid()
            updateHeader(ticket, hasVervoersBewijs)
            ticketDetailsHolder.removeAllViews()
            ticketDetailsHolder.addView(createTicketDetails(ticket, hasVervoersBewijs))
            if (ticket.hasVervoersBewijs() && ticket.allVervoersbewijzenValid()) {
                // Today is taken in the device's default time zone, so the result of
                // todayOrGreater can depend on that zone.
                val today = DateTime.now(TimeZone.getDefault())
                val isValidForToday = ticket.todayOrGreater(today)
                invalidTicketError.visibility = View.GONE
                // The identification warning is shown only when todayOrGreater reports true for
                // today.
                identificationWarning.visibility = if (!isValidForToday) View.GONE else View.VISIBLE
                renderTicketWithVervoersBewijzen(ticket, hasVervoersBewijs)
            } else {
                // On this branch the error is shown and the list and warning are hidden, so a
                // recycled card never keeps the previous ticket's list.
                invalidTicketError.visibility = View.VISIBLE
                identificationWarning.visibility = View.GONE
                vervoersBewijzenRecyclerView.visibility = View.GONE
                // The listener is set only when the ticket is not usable. It converts this ticket
                // to a failed ticket and starts a retry of the import.
                retryTicketImportButton.setOnClickListener {
                    ImportTicketsActivity.startRetryFailedOrder(context, ImportTicketsActivity.toFailedTicket(ticket))
                }
            }
            // Set last, after all child views are updated.
            contentDescription = getContentDescription(ticket)
        }
    }

    private companion object {
        /**
         * Shared by the header and the content description, with month and weekday text taken from
         * the resource arrays passed alongside it.
         */
        const val DATE_PATTERN = "WWW DD MMMM"
    }
}

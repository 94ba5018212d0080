/*
 * Renders one ticket as a list card with a date header, a details view chosen by the ticket's
 * shape, and either its travel documents or an invalid-ticket error with a retry action. setTicket
 * is the single entry point and rebuilds each of these parts from the given ticket, so a reused
 * card keeps nothing from its previous ticket. A ticket counts as valid when it has travel
 * documents and all of them are valid, and that result decides the header, the details and which
 * section is shown. Language, date formatting and navigation come from Koin injection.
 */
package nl.ns.component.tickets.card

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import hirondelle.date4j.DateTime
import java.util.TimeZone
import nl.ns.component.common.extensions.capitalizeFirstChar
import nl.ns.component.common.legacy.ui.util.extensions.getDp
import nl.ns.component.navigation.destinations.UseTicketsDestinationLegacy
import nl.ns.component.navigation.manager.UseTicketsNavigationManagerLegacy
import nl.ns.component.tickets.card.details.RailRunnerTicketDetails
import nl.ns.component.tickets.card.details.SimpleTicketDetails
import nl.ns.component.tickets.card.details.TicketDetails
import nl.ns.component.tickets.card.details.TicketWithRouteDetails
import nl.ns.component.tickets.databinding.SingleTicketCardBinding
import nl.ns.framework.datetime.legacy.DateUtil
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.localization.content.legacy.R
import nl.ns.lib.usetickets.legacy.domain.model.Ticket
import nl.ns.android.mobiletickets.domain.TicketProduct
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class SingleTicketCard(context: Context) : CardView(context), KoinComponent {
    private val binding = SingleTicketCardBinding.inflate(LayoutInflater.from(context), this, true)

    private val getConfiguredLanguage: GetConfiguredLanguage by inject()
    /**
     * parametersOf(context) builds the navigation manager with this card's context, resolved
     * lazily on first use.
     */
    private val navigationManager: UseTicketsNavigationManagerLegacy by inject { parametersOf(context) }
    private val dateUtil: DateUtil by inject()

    init {
        layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
    }

    /**
     * Gives the chosen details view 16dp left and 12dp top and bottom margins, then binds the
     * ticket to it. The cast throws ClassCastException for any returned view that does not
     * implement TicketDetails.
     */
    private fun createTicketDetails(ticket: Ticket, isValid: Boolean): View {
        val details = createTicketDetailsView(ticket)
        details.layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            leftMargin = 16.getDp()
            bottomMargin = 12.getDp()
            topMargin = 12.getDp()
        }
        (details as TicketDetails).setTicket(ticket, isValid)
        return details
    }

    /**
     * The checks run in priority order. Both short station names non-blank gives the route layout;
     * otherwise any RAIL_RUNNER travel document gives the rail runner layout; otherwise the simple
     * layout is used. For example, a rail runner ticket with both station names set still gets the
     * route layout.
     */
    private fun createTicketDetailsView(ticket: Ticket): View {
        if (!ticket.fromStationShort.isNullOrBlank() && !ticket.toStationShort.isNullOrBlank()) {
            return TicketWithRouteDetails(context)
        }
        for (bewijs in ticket.vervoersBewijzen) {
            if (bewijs.ticketProduct == TicketProduct.RAIL_RUNNER) {
                return RailRunnerTicketDetails(context)
            }
        }
        return SimpleTicketDetails(context)
    }

    /**
     * Builds the accessibility text from the travel date, the display name and a plural phrase
     * counted by travel documents. With 3 documents, the plural form for 3 is chosen and 3 fills
     * its placeholder. Without a travel date, an empty string fills the date slot.
     */
    private fun getContentDescription(ticket: Ticket): String {
        val quantityString = context.resources.getQuantityString(
            R.plurals.ticket_reizigers,
            ticket.vervoersBewijzen.size,
            ticket.vervoersBewijzen.size,
        )
        return StringBuilder().apply {
            append(
                context.getString(
                    R.string.ticket_view_cd_start,
                    if (ticket.travelDate.isPresent) {
                        // Short weekday names are used here, while the visible header uses long
                        // ones.
                        dateUtil.formatUsingCustomTranslations(ticket.travelDate.get().dateTime, DATE_PATTERN, R.array.months, R.array.weekDays, R.array.am_pm)
                    } else {
                        ""
                    },
                    ticket.getDisplayName(context, getConfiguredLanguage()),
                    quantityString
                ),
            )
        }.toString()
    }

    private fun renderTicketWithVervoersBewijzen(ticket: Ticket, isValid: Boolean) {
        binding.vervoersBewijzenRecyclerView.visibility = VISIBLE
        binding.vervoersBewijzenRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // A new adapter is set on each call. A document tap opens the PDF at that document's
        // index, and an attachment tap opens index 0 with a third argument of true.
        binding.vervoersBewijzenRecyclerView.adapter = VervoersBewijsAdapter(
            ticket.vervoersBewijzen,
            ticket,
            isValid,
            onTicketClickListener = { ticket, idx -> navigationManager.navigateTo(UseTicketsDestinationLegacy.TicketPdf(ticket, idx)) },
            onAttachmentClickListener = { ticket -> navigationManager.navigateTo(UseTicketsDestinationLegacy.TicketPdf(ticket, 0, true)) }
        )
    }

    private fun updateHeader(ticket: Ticket, isValid: Boolean) {
        binding.ticketType.update(ticket, isValid)

        // Without a travel date the header is cleared, which matters when a card
        // is reused for another ticket.
        if (ticket.travelDate.isPresent) {
            val dateTime = ticket.travelDate.get().dateTime
            binding.dateHeader.text = dateUtil.formatUsingCustomTranslations(
                dateTime!!,
                DATE_PATTERN,
                R.array.months,
                R.array.weekDaysLong,
                R.array.am_pm
            ).capitalizeFirstChar()
        } else {
            binding.dateHeader.text = ""
        }
    }

    fun setTicket(ticket: Ticket) {
        // Valid means at least one travel document and all of them valid. The same check picks the
        // branch below.
        val hasValidTravelDocument = ticket.hasVervoersBewijs() && ticket.allVervoersbewijzenValid()
        updateHeader(ticket, hasValidTravelDocument)
        with(binding.ticketDetailsHolder) {
            // Clearing first keeps a reused card from stacking the details views of earlier
            // tickets.
            removeAllViews()
            addView(createTicketDetails(ticket, hasValidTravelDocument))
        }

        if (ticket.hasVervoersBewijs() && ticket.allVervoersbewijzenValid()) {
            // The ID warning shows only when ticket.todayOrGreater holds for the current time in
            // the device's default time zone.
            val showIdMessage = ticket.todayOrGreater(DateTime.now(TimeZone.getDefault()))
            binding.invalidTicketError.visibility = GONE
            binding.identificationWarning.visibility = when (showIdMessage) {
                true -> VISIBLE
                else -> GONE
            }

            renderTicketWithVervoersBewijzen(ticket, hasValidTravelDocument)
        } else {
            binding.invalidTicketError.visibility = VISIBLE
            binding.identificationWarning.visibility = GONE
            binding.vervoersBewijzenRecyclerView.visibility = GONE
            // The listener captures this ticket, so each invalid-ticket call replaces it with one
            // for the newest ticket.
            binding.retryTicketImportButton.setOnClickListener {
                navigationManager.navigateTo(UseTicketsDestinationLegacy.RetryFailedOrder(ticket))
            }
        }

        // This is set last, after every view reflects the same ticket.
        contentDescription = getContentDescription(ticket)
    }

    private companion object {
        /**
         * Passed with the months, weekday and am/pm arrays to formatUsingCustomTranslations for
         * both the header and the accessibility text.
         */
        const val DATE_PATTERN = "WWW DD MMMM"
    }
}

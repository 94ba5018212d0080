/*
 * Shows the user's currently valid mobile tickets as a card and opens a ticket's PDF view when one
 * is tapped. On each update it reads the tickets from the repository for the current time in the
 * default timezone. It merges them with their matching vervoersbewijzen and keeps only the tickets
 * whose vervoersbewijzen are all valid. The card hides itself when none remain. It passes itself
 * to the list as the selection listener, so taps come back through onTicketSelected.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import hirondelle.date4j.DateTime
import io.reactivex.disposables.CompositeDisposable
import nl.ns.android.mobiletickets.domain.ETicket
import nl.ns.android.mobiletickets.domain.Ticket
import nl.ns.android.mobiletickets.domain.TicketVervoersBewijsFactory
import nl.ns.android.mobiletickets.repository.MobileTicketsRepository
import nl.ns.android.mobiletickets.viewtickets.details.pdf.TicketPdfActivity
import nl.ns.android.mobiletickets.viewtickets.list.TicketRecyclerAdapter
import nl.ns.android.mobiletickets.viewtickets.list.TicketRecyclerView
import nl.ns.component.common.extensions.overrideActivityTransitionCompat
import nl.ns.component.common.legacy.ui.R
import nl.ns.component.common.util.Constants
import nl.ns.lib.widgets.domain.WidgetType
import nl.ns.component.widgets.mijnns.legacy.common.AbstractCard
import nl.ns.spaghetti.databinding.CardTicketsBinding

@SuppressLint("ViewConstructor")
class TicketCard(context: Context, correlationId: String) : AbstractCard(context, correlationId), TicketRecyclerAdapter.OnTicketSelectedListener {

    private val binding = CardTicketsBinding.inflate(LayoutInflater.from(context), this)

    override val cardType: WidgetType = WidgetType.TICKET

    override fun providesOwnBackground(): Boolean {
        return true
    }

    override fun update(compositeDisposable: CompositeDisposable) {
        val tickets = MobileTicketsRepository(context)
            .retrieveTickets(DateTime.now(Constants.DEFAULT_TIMEZONE))

        val validTickets = TicketVervoersBewijsFactory.mergeCorrespondingTicketsWithVervoersBewijzen(tickets).filter { it.allVervoersbewijzenValid() }

        if (validTickets.isNotEmpty()) {
            visibility = VISIBLE
            binding.ticketsRecyclerView.setTickets(validTickets, this)
        } else {
            // GONE rather than INVISIBLE, so a card with no valid tickets takes up no space in the
            // layout.
            visibility = GONE
        }
    }

    override fun onTicketSelected(eTicket: ETicket) {
        // Other ETicket kinds are ignored, so tapping them does nothing.
        if (eTicket is Ticket) {
            displayTicket(eTicket)
        }
    }

    private fun displayTicket(ticket: Ticket) {
        // The cast below expects the card's context to be an Activity, and the slide animation is
        // set right after the PDF screen is started.
        TicketPdfActivity.navigateTo(context, ticket, isFromWidget = false)
        (context as Activity).overrideActivityTransitionCompat(R.anim.slide_in_right, R.anim.slide_out_left)
    }
}

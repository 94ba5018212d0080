/*
 * Shows a dashboard card listing the user's currently valid tickets and opens a chosen ticket's
 * PDF view. On each update it reads tickets from the injected repository for the current moment
 * and merges them with their vervoersbewijzen. It keeps only tickets whose vervoersbewijzen are
 * all valid and hands them to the recycler view with itself as the selection listener. A selection
 * comes back through onTicketSelected, which navigates and then overrides the activity transition.
 */
package nl.ns.component.tickets.card

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import hirondelle.date4j.DateTime
import io.reactivex.disposables.CompositeDisposable
import nl.ns.component.common.extensions.overrideActivityTransitionCompat
import nl.ns.component.common.legacy.ui.R
import nl.ns.component.common.util.Constants
import nl.ns.component.navigation.destinations.UseTicketsDestinationLegacy
import nl.ns.component.navigation.manager.UseTicketsNavigationManagerLegacy
import nl.ns.component.tickets.databinding.TicketsCardBinding
import nl.ns.component.widgets.mijnns.legacy.common.AbstractCard
import nl.ns.lib.usetickets.legacy.domain.TicketsRepository
import nl.ns.android.mobiletickets.domain.ETicket
import nl.ns.lib.usetickets.legacy.domain.model.Ticket
import nl.ns.lib.usetickets.legacy.domain.model.TicketVervoersBewijsFactory
import nl.ns.lib.widgets.domain.WidgetType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

@SuppressLint("ViewConstructor")
internal class TicketsCard(context: Context, correlationId: String) :
    AbstractCard(context, correlationId),
    TicketRecyclerAdapter.OnTicketSelectedListener,
    KoinComponent {

    private val binding = TicketsCardBinding.inflate(LayoutInflater.from(context), this)

    private val ticketsRepository: TicketsRepository by inject()

    /**
     * Koin builds the navigation manager with this card's context as its parameter.
     */
    private val navigationManager: UseTicketsNavigationManagerLegacy by inject { parametersOf(context) }

    override val cardType: WidgetType = WidgetType.TICKET

    override fun onTicketSelected(eTicket: ETicket) {
        // Selections that are ETickets but not Tickets are ignored, since displayTicket accepts
        // only a Ticket.
        if (eTicket is Ticket) {
            displayTicket(eTicket)
        }
    }

    override fun providesOwnBackground(): Boolean {
        return true
    }

    override fun update(compositeDisposable: CompositeDisposable) {
        // The current time in the app's default time zone decides which tickets the repository
        // returns.
        val now = DateTime.now(Constants.DEFAULT_TIMEZONE)
        val tickets = TicketVervoersBewijsFactory.mergeCorrespondingTicketsWithVervoersBewijzen(
            ticketsRepository.retrieveTickets(now)
        ).filter {
            // A ticket with even one invalid vervoersbewijs is dropped from the card.
            it.allVervoersbewijzenValid()
        }

        // When no valid ticket remains the whole card is hidden; a later update with tickets
        // makes it visible again.
        if (tickets.isNotEmpty()) {
            visibility = VISIBLE
            // Passing this card as the listener routes taps back to onTicketSelected.
            binding.ticketsRecyclerView.setTickets(tickets, this)
        } else {
            visibility = GONE
        }
    }

    /**
     * Opens the selected ticket
     */
    private fun displayTicket(ticket: Ticket) {
        navigationManager.navigateTo(UseTicketsDestinationLegacy.TicketPdf(ticket, 0, false))
        (context as Activity).overrideActivityTransitionCompat(
            R.anim.slide_in_right,
            R.anim.slide_out_left
        )
    }
}

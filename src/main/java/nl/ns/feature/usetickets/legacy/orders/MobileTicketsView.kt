/*
 * Shows the user's mobile tickets in two tabs, current and past, and sends ticket taps to order
 * details or to a retry import. In the constructor the layout is inflated and the tabs are built;
 * then refreshView subscribes to the repository, and each result goes to showTickets. showTickets
 * merges failed tickets into the current list, sorts both lists, fills the two recycler views and
 * may drop the past tab. Tab selection and every load both end in showTabContent, which switches
 * the two content containers by index. Load subscriptions share one CompositeDisposable, which
 * onStop clears.
 */
package nl.ns.feature.usetickets.legacy.orders

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.google.android.material.tabs.TabLayout
import io.reactivex.disposables.CompositeDisposable
import nl.ns.component.common.extensions.overrideActivityTransitionCompat
import nl.ns.component.common.legacy.ui.insets.applyContentInsetsHorizontalOnly
import nl.ns.component.common.legacy.ui.tabs.EmptyTabChangeListener
import nl.ns.component.navigation.destinations.TravelPlannerDestination
import nl.ns.component.navigation.destinations.UseTicketsDestinationLegacy
import nl.ns.component.navigation.manager.TravelPlannerNavigationManager
import nl.ns.component.navigation.manager.UseTicketsNavigationManagerLegacy
import nl.ns.component.tickets.card.TicketRecyclerAdapter
import nl.ns.feature.usetickets.legacy.databinding.ViewMobileTicketsBinding
import nl.ns.feature.usetickets.legacy.faq.TicketNotReceivedFaqActivity
import nl.ns.android.ui.tickets.importing.ImportTicketsActivity
import nl.ns.framework.localization.content.legacy.R
import nl.ns.framework.logging.LogNes
import nl.ns.lib.usetickets.legacy.domain.FailedTicketRepository
import nl.ns.lib.usetickets.legacy.domain.TicketsRepository
import nl.ns.lib.usetickets.legacy.domain.model.CurrentAndPastTickets
import nl.ns.android.mobiletickets.domain.ETicket
import nl.ns.android.domein.tickets.importeren.FailedTicket
import nl.ns.lib.usetickets.legacy.domain.model.Ticket
import nl.ns.android.mobiletickets.domain.TicketOrderSortingMethod
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * Registers itself as both the selection listener and the retry listener for both recycler views,
 * through setTickets.
 */
class MobileTicketsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RelativeLayout(context, attrs), TicketRecyclerAdapter.OnTicketSelectedListener, TicketRecyclerAdapter.OnFailedTicketRetryListener, KoinComponent {

    /**
     * Inflating with this view as the parent attaches the layout's views directly to this
     * RelativeLayout.
     */
    private val binding = ViewMobileTicketsBinding
        .inflate(LayoutInflater.from(context), this)
    /**
     * Holds every subscription started by refreshView, so onStop can dispose them together.
     */
    private val disposables = CompositeDisposable()
    private val repository: TicketsRepository by inject()
    private val failedTicketRepository: FailedTicketRepository by inject()
    /**
     * Koin injection is lazy, so the view's context is passed as a parameter when the manager is
     * first used, not at construction.
     */
    private val travelPlannerNavigationManager: TravelPlannerNavigationManager by inject {
        contextParameters(
            context,
        )
    }
    private val useTicketsNavigationManagerLegacy: UseTicketsNavigationManagerLegacy by inject {
        contextParametersForNavigation(
            context,
        )
    }

    /**
     * Tabs must exist before any load, because showTickets looks up and may remove the past tab by
     * its index.
     */
    init {
        setupTabs()
        bindClickListeners()
        binding.presentTickets.applyContentInsetsHorizontalOnly()
    }

    private fun bindClickListeners() = with(binding) {
        openNotReceivedTicketListFaq.setOnClickListener { openNotReceivedFaq() }
        currentTicketsEmpty.openNotReceivedTicketEmptyListFaq.setOnClickListener { openNotReceivedFaq() }
        currentTicketsEmpty.reisplanner.setOnClickListener { navigateToTravelPlanner() }
    }

    private fun setupTabs() {
        with(binding.tabLayout) {
            newTab()
                .setText(R.string.tickets_current)
                .let(::addTab)

            // The past tab is added only when nothing sits at index 1 yet, so its position stays
            // TAB_VIEW_TICKETS_PASSED.
            if (binding.tabLayout.getTabAt(TAB_VIEW_TICKETS_PASSED) == null) {
                newTab()
                    .setText(ContextCompat.getString(getContext(), R.string.tickets_passed))
                    .let(::addTab)
            }

            // Every selection switches the visible content by the tab's position.
            addOnTabSelectedListener(object : EmptyTabChangeListener() {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    showTabContent(tab.position)
                }
            })
        }
    }

    private fun navigateToTravelPlanner() {
        travelPlannerNavigationManager.navigateTo(
            TravelPlannerDestination.Home()
        )
    }

    private fun openNotReceivedFaq() {
        context.let { TicketNotReceivedFaqActivity.navigateTo(it) }
    }

    private fun onTicketsLoaded(ticketOrder: CurrentAndPastTickets) {
        showTickets(ticketOrder)
    }

    /**
     * A failed load only logs and shows a toast; the lists keep whatever they showed before.
     */
    private fun onTicketsLoadError(e: Throwable) {
        LogNes.e(e)
        Toast.makeText(context, R.string.tickets_retrieve_error, Toast.LENGTH_LONG).show()
    }

    private fun showTickets(ticketData: CurrentAndPastTickets) {
        // Failed tickets are merged into the current list only, so they never appear under past
        // tickets.
        val currentTickets = (ticketData.currentTickets + failedTicketRepository.tickets)
            .sortedWith(ETicket.ETicketComparator(TicketOrderSortingMethod.Chronological))
        val currentIsEmpty = currentTickets.isEmpty()
        // With tickets, the FAQ link above the list shows; with none, the empty state with its FAQ
        // and travel planner buttons shows instead.
        binding.openNotReceivedTicketListFaq.isVisible = currentIsEmpty.not()
        binding.currentTicketsEmpty.root.isVisible = currentIsEmpty
        binding.ticketsRecyclerView.setTickets(currentTickets, this, this)

        // Past tickets use the reverse of the current list's ordering.
        val pastTickets = ticketData
            .pastTickets
            .sortedWith(ETicket.ETicketComparator(TicketOrderSortingMethod.ReverseChronological))

        // Remove passed tickets tab when we have no passed tickets
        if (pastTickets.isEmpty() && binding.tabLayout.getTabAt(TAB_VIEW_TICKETS_PASSED) != null) {
            // setupTabs runs only from init, so the removed tab never returns; for example, a
            // first load with no past tickets removes it, and a later load with three past tickets
            // goes to the else branch, which fills passedTicketRecyclerView while no tab can show
            // it.
            binding.tabLayout.removeTabAt(TAB_VIEW_TICKETS_PASSED)
        } else {
            binding.passedTicketsEmpty.root.isVisible = pastTickets.isEmpty()
            binding.passedTicketRecyclerView.setTickets(pastTickets, this, this)
        }

        // Reapplies visibility for whichever tab is selected after a possible removal.
        showTabContent(binding.tabLayout.selectedTabPosition)
    }

    /**
     * Any position other than 0 shows the past container, including the -1 that
     * selectedTabPosition returns when no tab is selected.
     */
    private fun showTabContent(position: Int) {
        binding.presentTickets.isVisible = position == TAB_VIEW_TICKETS_CURRENT
        binding.passedTickets.isVisible = position != TAB_VIEW_TICKETS_CURRENT
    }

    private fun contextParameters(context: Context) = parametersOf(context)
    private fun contextParametersForNavigation(context: Context) = parametersOf(context)

    /**
     * clear disposes pending loads but keeps the composite usable, so a later refreshView can add
     * a new subscription.
     */
    fun onStop() {
        disposables.clear()
    }

    override fun onTicketSelected(eTicket: ETicket) {
        // Each ticket kind opens TicketOrderDetails with the ids it carries: a failed download
        // passes null for orderDetailsId, a failed import passes null for travelerId, and all
        // three pass false last.
        when (eTicket) {
            is Ticket -> {
                val orderId = eTicket.orderId
                val orderDetailsId = eTicket.orderDetailsId
                val travelerId = eTicket.travelerId
                useTicketsNavigationManagerLegacy.navigateTo(
                    UseTicketsDestinationLegacy.TicketOrderDetails(
                        orderId,
                        orderDetailsId,
                        travelerId,
                        false,
                    ),
                )
            }
            is FailedTicket -> {
                when (eTicket) {
                    is FailedTicket.FailedDownloadTicket -> {
                        val orderId = eTicket.orderId
                        val travelerId = eTicket.travelerId
                        useTicketsNavigationManagerLegacy.navigateTo(
                            UseTicketsDestinationLegacy.TicketOrderDetails(
                                orderId,
                                null,
                                travelerId,
                                false,
                            ),
                        )
                    }
                    is FailedTicket.FailedImportTicket -> {
                        val orderId = eTicket.orderId
                        val orderDetailsId = eTicket.orderDetailsId
                        useTicketsNavigationManagerLegacy.navigateTo(
                            UseTicketsDestinationLegacy.TicketOrderDetails(
                                orderId,
                                orderDetailsId,
                                null,
                                false,
                            ),
                        )
                    }
                }
            }
        }
        (context as Activity).overrideActivityTransitionCompat(
            nl.ns.component.common.legacy.ui.R.anim.slide_in_right,
            nl.ns.component.common.legacy.ui.R.anim.slide_out_left,
        )
    }

    /**
     * Each call adds another subscription without disposing earlier ones, and every result reaches
     * showTickets.
     */
    fun refreshView() {
        disposables.add(
            repository.getCurrentAndPastTickets()
                .subscribe(this::onTicketsLoaded, this::onTicketsLoadError),
        )
    }

    /**
     * Opens the import screen to retry the given failed order, from the retry action on a failed
     * ticket.
     */
    override fun retry(failedTicket: FailedTicket) {
        ImportTicketsActivity.startRetryFailedOrder(context, failedTicket)
    }

    companion object {
        /**
         * Positions match the order in which setupTabs adds the tabs.
         */
        @Deprecated("Do not access values from NessieTabLayout based on index, use object refs")
        const val TAB_VIEW_TICKETS_CURRENT = 0

        @Deprecated("Do not access values from NessieTabLayout based on index, use object refs")
        const val TAB_VIEW_TICKETS_PASSED = 1
    }
}

/*
 * A RelativeLayout that lists the user's mobile tickets under a current tab and a past tab.
 * refreshView subscribes to the tickets repository, and each emission goes to renderTickets.
 * renderTickets merges current tickets with failed imports, sorts both lists, fills two recycler
 * views, sets the empty states and then re-applies tab visibility through tabChanged.
 * Subscriptions collect in a CompositeDisposable that the host clears by calling onStop. Tapping a
 * ticket opens its details, and retrying a failed ticket restarts its import.
 */
package nl.ns.android.mobiletickets.viewtickets

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.compose.runtime.internal.StabilityInferred

import com.google.android.material.tabs.TabLayout

import io.reactivex.disposables.CompositeDisposable

import nl.ns.android.domein.tickets.importeren.FailedTicket
import nl.ns.android.mobiletickets.CurrentAndPastTickets
import nl.ns.android.mobiletickets.domain.ETicket
import nl.ns.android.mobiletickets.domain.TicketOrderSortingMethod
import nl.ns.android.mobiletickets.repository.FailedTicketRepository
import nl.ns.android.mobiletickets.repository.MobileTicketsRepository
import nl.ns.android.mobiletickets.viewtickets.details.TicketDetailsActivity
import nl.ns.component.tickets.card.TicketRecyclerAdapter
import nl.ns.feature.planner.home.TravelPlannerActivity
import nl.ns.android.ui.tickets.importing.ImportTicketsActivity
import nl.ns.android.util.extensions.getString
import nl.ns.component.common.legacy.ui.tabs.EmptyTabChangeListener
import nl.ns.component.common.extensions.ActivityUtils
import nl.ns.feature.usetickets.legacy.faq.TicketNotReceivedFaqActivity
import nl.ns.framework.localization.content.legacy.R
import nl.ns.feature.usetickets.legacy.databinding.ViewMobileTicketsBinding

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import timber.log.Timber

/**
 * The view registers itself as both adapter listeners on both recycler views, and KoinComponent
 * lets the two repositories be injected lazily.
 */
@StabilityInferred(parameters = 0)
class MobileTicketsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs), TicketRecyclerAdapter.OnTicketSelectedListener, TicketRecyclerAdapter.OnFailedTicketRetryListener, KoinComponent {
    /**
     * Passing this as the parent attaches the inflated layout directly to this view.
     */
    private val binding = ViewMobileTicketsBinding.inflate(LayoutInflater.from(context), this)
    /**
     * clear disposes the subscriptions but leaves the container usable, so refreshView works again
     * after onStop.
     */
    private val compositeDisposable = CompositeDisposable()
    private val repository by inject<MobileTicketsRepository>()
    private val failedTicketRepository by inject<FailedTicketRepository>()

    /**
     * Tabs are created before the click listeners. Panel visibility is not set here; it is first
     * applied when renderTickets calls tabChanged.
     */
    init {
        initTabs()
        initClickListeners()
    }

    private fun initClickListeners() {
        with(binding) {
            openNotReceivedTicketListFaq.setOnClickListener {
                openTicketNotReceivedFaqActivity()
            }
            currentTicketsEmpty.openNotReceivedTicketEmptyListFaq.setOnClickListener {
                openTicketNotReceivedFaqActivity()
            }
            currentTicketsEmpty.reisplanner.setOnClickListener {
                navigateToTravelPlanner()
            }
        }
    }

    private fun initTabs() {
        val tabLayout = binding.tabLayout
        tabLayout.addTab(tabLayout.newTab().setText(R.string.tickets_current))
        // On a fresh TabLayout only the current tab exists at this point, so index 1 is empty and
        // the past tab gets added.
        if (binding.tabLayout.getTabAt(TAB_VIEW_TICKETS_PASSED) == null) {
            tabLayout.addTab(tabLayout.newTab().setText(tabLayout.getString(R.string.tickets_passed)))
        }
        // Only a new selection switches panels; reselecting the same tab does nothing.
        tabLayout.addOnTabSelectedListener(object : EmptyTabChangeListener() {
            public override fun onTabSelected(tab: TabLayout.Tab) {
                tabChanged(tab.position)
            }
        })
    }

    private fun navigateToTravelPlanner() {
        context.startActivity(Intent(context, TravelPlannerActivity::class.java))
    }

    private fun openTicketNotReceivedFaqActivity() {
        TicketNotReceivedFaqActivity.navigateTo(context)
    }

    private fun renderTickets(ticketData: CurrentAndPastTickets) {
        // The failed tickets are read synchronously on every render and sorted together with the
        // current tickets in chronological order.
        val currentAndFailedOrders = (ticketData.currentTickets + failedTicketRepository.getTickets()).sortedWith(
            ETicket.ETicketComparator(
                TicketOrderSortingMethod.Chronological
            )
        )
        // The list FAQ link shows when the combined list has entries, and the empty panel with its
        // own FAQ link shows when it has none, so exactly one of the two is visible.
        val noFailedOrderVisibility = !currentAndFailedOrders.isEmpty()
        binding.openNotReceivedTicketListFaq.visibility = if (noFailedOrderVisibility) VISIBLE else GONE

        val currentTicketListEmpty = currentAndFailedOrders.isEmpty()
        binding.currentTicketsEmpty.root.visibility = if (currentTicketListEmpty) VISIBLE else GONE

        binding.ticketsRecyclerView.setTickets(
            tickets = currentAndFailedOrders,
            onTicketSelectedListener = this,
            onFailedTicketRetryListener = this,
        )
        // Past tickets are shown newest first, the opposite order to the current list.
        val pastTickets = ticketData.pastTickets
            .sortedWith(ETicket.ETicketComparator(TicketOrderSortingMethod.ReverseChronological))
        // Without past tickets the "passed" tab is removed altogether
        if (pastTickets.isEmpty() && binding.tabLayout.getTabAt(TAB_VIEW_TICKETS_PASSED) != null) {
            // initTabs does not run again, so once this tab is removed, later renders fill the
            // past list and its empty panel through the else branch.
            binding.tabLayout.removeTabAt(TAB_VIEW_TICKETS_PASSED)
        } else {
            binding.passedTicketsEmpty.root.visibility = if (pastTickets.isEmpty()) VISIBLE else GONE
            binding.passedTicketRecyclerView.setTickets(
                tickets = pastTickets,
                onTicketSelectedListener = this@MobileTicketsView,
                onFailedTicketRetryListener = this@MobileTicketsView,
            )
        }
        // Re-syncing here keeps the panels matched to the selected tab after a tab may have been
        // removed.
        tabChanged(binding.tabLayout.getSelectedTabPosition())
    }

    private fun tabChanged(position: Int) {
        // Any position other than 0 shows the past panel, including -1, which TabLayout returns
        // when no tab is selected.
        binding.presentTickets.visibility = if (position == TAB_VIEW_TICKETS_CURRENT) VISIBLE else GONE
        binding.passedTickets.visibility = if (position == TAB_VIEW_TICKETS_CURRENT) GONE else VISIBLE
    }

    /**
     * The host must call this to dispose the subscriptions created by refreshView.
     */
    fun onStop() {
        compositeDisposable.clear()
    }

    override fun onTicketSelected(eTicket: ETicket) {
        context.startActivity(
            TicketDetailsActivity.newInstance(
                context = context,
                ticket = eTicket,
                justPurchased = false,
                isFromBottomMenu = true,
            )
        )
        // This requires the view's context to be an Activity; any other context fails this cast.
        ActivityUtils.overrideActivityTransitionCompat(
            activity = context as Activity,
            enterAnim = nl.ns.component.common.legacy.ui.R.anim.slide_in_right,
            exitAnim = nl.ns.component.common.legacy.ui.R.anim.slide_out_left,
        )
    }

    /**
     * Each call adds another subscription, and earlier ones stay active until onStop. On error,
     * the failure is logged and a long toast is shown instead of rendering.
     */
    fun refreshView() {
        compositeDisposable.add(
            repository
                .getCurrentAndPastTickets()
                .subscribe(
                    { tickets -> renderTickets(tickets) },
                    { e ->
                        Timber.e(e)
                        Toast.makeText(context, R.string.tickets_retrieve_error, Toast.LENGTH_LONG).show()
                    }
                )
        )
    }

    override fun retry(failedTicket: FailedTicket) {
        // The import screen is given the failed ticket so that it can retry that order.
        ImportTicketsActivity.startRetryFailedOrder(context, failedTicket)
    }

    /**
     * These indices match the order in which initTabs adds the tabs.
     */
    private companion object {
        const val TAB_VIEW_TICKETS_CURRENT: Int = 0
        const val TAB_VIEW_TICKETS_PASSED: Int = 1
    }
}

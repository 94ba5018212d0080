/*
 * Handles navigation out of the ticket-import screen. Each public method starts a destination
 * activity and then finishes the import activity, so the import screen never stays on the stack.
 * Opening ticket details depends on whether other activities are alive: if none are, a planner
 * home screen is placed beneath the details screen. It may also flag a successful sale for in-app
 * review.
 */
package nl.ns.android.ui.tickets.importing

import android.app.Activity
import android.content.Intent
import androidx.core.app.TaskStackBuilder
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.payment.InitiatePaymentActivity
import nl.ns.android.mobiletickets.domain.ETicket
import nl.ns.android.mobiletickets.domain.Ticket
import nl.ns.feature.usetickets.legacy.orders.ViewMobileTicketActivity
import nl.ns.android.mobiletickets.viewtickets.details.TicketDetailsActivity
import nl.ns.feature.planner.home.TravelPlannerActivity
import nl.ns.component.common.extensions.overrideActivityTransitionCompat
import nl.ns.component.common.legacy.ui.R
import nl.ns.framework.application.LiveActivitiesCounter
import nl.ns.framework.localization.content.R as ContentR
import nl.ns.lib.inappreview.domain.model.InAppReviewScenario
import nl.ns.lib.inappreview.domain.usecase.FlagInAppReviewScenario
import nl.ns.lib.ticket.domain.model.TicketBasket

class ImportTicketsRouter(
    private val activity: Activity,
    private val liveActivitiesCounter: LiveActivitiesCounter,
    private val isLaunchedInternally: Boolean,
    private val flagInAppReviewScenario: FlagInAppReviewScenario,

) {
    /**
     * Computed once, on first access, and cached for the router's lifetime. A count of 1 or less
     * is treated as having no back stack.
     */
    private val hasBackStack by lazy {
        liveActivitiesCounter.liveActivities > 1
    }

    fun close() {
        activity.finish()
    }

    fun openTicketDetails(ticket: ETicket) {
        val homeIntent = Intent(activity, TravelPlannerActivity::class.java)
        val newIntent = TicketDetailsActivity.newInstance(activity, ticket, true, false)
        // Without a back stack, the synthetic home entry makes back from the details screen land
        // on the planner instead of leaving the app.
        if (!hasBackStack) {
            TaskStackBuilder.create(activity)
                .addNextIntent(homeIntent)
                .addNextIntent(newIntent)
                .startActivities()
        } else {
            activity.startActivity(newIntent)
        }
        // Applied after the start call so the slide animation covers the transition just
        // triggered.
        activity.overrideActivityTransitionCompat(
            R.anim.slide_in_right,
            R.anim.slide_out_left
        )
        // Only the Ticket subtype counts, and only when the screen was not opened from inside the
        // app. Other ETicket types and internal launches never trigger the review scenario.
        if (ticket is Ticket && !isLaunchedInternally) {
            flagInAppReviewScenario(InAppReviewScenario.SUCCESSFUL_TICKET_SALE)
        }
        close()
    }

    fun openTickets() {
        val mobileTicketsIntent = Intent(activity, ViewMobileTicketActivity::class.java)
        activity.startActivity(mobileTicketsIntent)
        activity.overrideActivityTransitionCompat(
            R.anim.slide_in_right,
            R.anim.slide_out_left
        )
        close()
    }

    /**
     * Sends the basket's uuid and a localized payment-failed message to the payment screen, then
     * finishes this screen.
     */
    fun retryPayment(basket: TicketBasket) {
        InitiatePaymentActivity.navigateTo(
            activity,
            basket.uuid,
            activity.getString(ContentR.string.tickets_checkout_payment_details_section_payment_failed)
        )
        close()
    }
}

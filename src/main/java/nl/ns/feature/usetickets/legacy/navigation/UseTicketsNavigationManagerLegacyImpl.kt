/*
 * Maps legacy use-tickets navigation requests onto concrete activities. navigateTo matches each
 * destination case and launches the matching screen through the context given at construction.
 * importSharedTicketIntent and ticketDetailsIntent only build Intents and hand them back, using
 * the context passed with the call rather than the stored one. No state is kept beyond that stored
 * context.
 */
package nl.ns.feature.usetickets.legacy.navigation

import android.content.Context
import android.content.Intent
import nl.ns.component.navigation.destinations.UseTicketsDestinationLegacy
import nl.ns.component.navigation.manager.UseTicketsNavigationManagerLegacy
import nl.ns.android.ui.tickets.importing.ImportTicketsActivity
import nl.ns.feature.usetickets.legacy.orders.ViewMobileTicketActivity
import nl.ns.feature.usetickets.legacy.qrcode.TicketPdfActivity
import nl.ns.feature.usetickets.legacy.termsandconditions.TermsAndConditionsActivity
import nl.ns.feature.usetickets.legacy.ticket.TicketDetailsActivity

class UseTicketsNavigationManagerLegacyImpl(
    private val context: Context,
) : UseTicketsNavigationManagerLegacy {
    /**
     * Builds the intent without launching it; the context parameter shadows the stored field, so
     * the caller's context is the one used.
     */
    override fun importSharedTicketIntent(
        context: Context,
        orderId: String,
        orderDetailsId: String?,
        travelerId: String?,
    ): Intent {
        return ImportTicketsActivity.getIntentForSharedOrder(
            context,
            orderId,
            orderDetailsId,
            travelerId,
        )
    }

    /**
     * Every branch starts its screen through the constructor context, either by building an intent
     * here or by calling a helper on the target activity.
     */
    override fun navigateTo(destination: UseTicketsDestinationLegacy) {
        when (destination) {
            is UseTicketsDestinationLegacy.TicketOrderDetails -> {
                context.startActivity(
                    TicketDetailsActivity.getIntent(
                        context,
                        destination.orderId,
                        destination.orderNumber,
                        destination.travellerId,
                        destination.justPurchased,
                    ),
                )
            }
            // MyTicketsLegacy and TermsAndConditions carry no data and are matched by equality,
            // while the other cases use is so their fields can be read.
            UseTicketsDestinationLegacy.MyTicketsLegacy -> {
                context.startActivity(Intent(context, ViewMobileTicketActivity::class.java))
            }
            is UseTicketsDestinationLegacy.TicketPdf -> {
                TicketPdfActivity.navigateTo(
                    context = context,
                    domainTicket = destination.ticket,
                    selectedTravelEvidence = destination.selectedTravelEvidence,
                    isAttachment = destination.isAttachment,
                )
            }
            is UseTicketsDestinationLegacy.RetryFailedOrder -> {
                // The destination's ticket is first converted into the import screen's
                // failed-ticket form, and the retry flow is then started with that value.
                val failedTicket = ImportTicketsActivity.toFailedTicket(
                    destination.ticket,
                )
                ImportTicketsActivity.startRetryFailedOrder(
                    context,
                    failedTicket,
                )
            }
            UseTicketsDestinationLegacy.TermsAndConditions -> {
                context.startActivity(TermsAndConditionsActivity.getIntent(context))
            }
        }
    }

    /**
     * Takes the same arguments as the TicketOrderDetails branch of navigateTo but returns the
     * intent, so the caller decides when to start it.
     */
    override fun ticketDetailsIntent(
        context: Context,
        orderId: String,
        orderNumber: String?,
        travellerId: String?,
        justPurchased: Boolean,
    ): Intent {
        return TicketDetailsActivity.getIntent(
            context,
            orderId,
            orderNumber,
            travellerId,
            justPurchased,
        )
    }
}

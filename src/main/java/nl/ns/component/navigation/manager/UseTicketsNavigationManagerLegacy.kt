/*
 * Opens ticket screens and builds Intents for ticket details or for importing a shared ticket,
 * which callers start themselves.
 */
package nl.ns.component.navigation.manager

import android.content.Context
import android.content.Intent
import nl.ns.component.navigation.destinations.UseTicketsDestinationLegacy

interface UseTicketsNavigationManagerLegacy {

    fun navigateTo(destination: UseTicketsDestinationLegacy)

    /**
     * justPurchased defaults to false, and orderNumber and travellerId may be null.
     */
    fun ticketDetailsIntent(context: Context, orderId: String, orderNumber: String?, travellerId: String?, justPurchased: Boolean = false): Intent

    /**
     * orderDetailsId and travelerId may be null, but orderId is required.
     */
    fun importSharedTicketIntent(context: Context, orderId: String, orderDetailsId: String?, travelerId: String?): Intent
}

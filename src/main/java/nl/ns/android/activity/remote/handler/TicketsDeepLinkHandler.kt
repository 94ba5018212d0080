/*
 * Routes any URL containing /ticketsshop anywhere to the ticket shop; if the URL also contains
 * /supplements, the IC_DIRECT_TOESLAG product id is preselected, otherwise no product is passed.
 */
package nl.ns.android.activity.remote.handler

import nl.ns.lib.buytickets.legacy.domain.model.TicketProduct

class TicketsDeepLinkHandler : DeepLinkHandler {
    private companion object {
        const val TICKETS_SHOP = "/ticketsshop"
    }

    override fun canHandle(url: String): Boolean = url.contains(TICKETS_SHOP)

    override suspend fun createDestination(url: String): DeepLinkDestination.TicketsShop {
        return if (url.contains("/supplements")) {
            DeepLinkDestination.TicketsShop(TicketProduct.IC_DIRECT_TOESLAG.productId)
        } else {
            DeepLinkDestination.TicketsShop()
        }
    }
}

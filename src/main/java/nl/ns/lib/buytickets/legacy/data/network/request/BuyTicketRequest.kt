/*
 * Serializable body for a ticket purchase. Nullable fields default to null, so callers may leave
 * them out.
 */
package nl.ns.lib.buytickets.legacy.data.network.request

import kotlinx.serialization.Serializable

@Serializable
data class BuyTicketRequest(
    val uuid: String? = null,
    val bookerEmail: String? = null,
    val serviceNewsletter: Boolean,
    val offerNewsletter: Boolean,
    val surveyNewsletter: Boolean,
    val bank: String? = null,
    val expectedPrice: Int,
    val retryOrderData: RetryOrderData? = null,
    val confirmationPageUrl: String,
) {
    /**
     * Because this is declared in the body, it starts empty, is assigned after construction, and
     * is left out of the data-class equals, hashCode, copy and toString.
     */
    var products: List<BuyTicketRequestProduct> = mutableListOf()
}

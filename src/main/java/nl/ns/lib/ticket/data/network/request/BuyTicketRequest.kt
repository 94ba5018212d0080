/*
 * Kotlinx-serializable request body; nullable fields default to null, while the newsletter flags,
 * expectedPrice and confirmationPageUrl must be passed at construction.
 */
package nl.ns.lib.ticket.data.network.request

import kotlinx.serialization.Serializable

/**
 * Callers fill products after construction, since it starts as an empty list outside the
 * constructor.
 */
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
    val confirmationPageUrl: String
) {
    // Serialized, but kept out of equals, hashCode, toString and copy.
    var products: MutableList<BuyTicketRequestProduct> = mutableListOf()
}

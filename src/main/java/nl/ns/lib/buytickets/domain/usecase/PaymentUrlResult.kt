/*
 * Sealed outcomes of creating a payment URL, which callers branch on exhaustively.
 */
package nl.ns.lib.buytickets.domain.usecase

import nl.ns.lib.buytickets.domain.model.OrderData
import nl.ns.lib.buytickets.domain.model.ReviewAndPaymentScreen
import nl.ns.lib.buytickets.domain.model.Tracking

sealed class PaymentUrlResult {
    /**
     * Success case: the order data and the tracking, which may be null, travel with the URL.
     */
    data class PaymentUrl(
        val url: String,
        val orderData: OrderData,
        val tracking: Tracking?,
    ) : PaymentUrlResult()
    /**
     * Shows the review-and-payment screen again, with its error content.
     */
    data class ErrorContent(
        val screen: ReviewAndPaymentScreen
    ) : PaymentUrlResult()

    /**
     * Shows the processing texts instead of a URL.
     */
    data class ProcessOrder(
        val screen: ProcessOrderScreenTexts
    ) : PaymentUrlResult()

}

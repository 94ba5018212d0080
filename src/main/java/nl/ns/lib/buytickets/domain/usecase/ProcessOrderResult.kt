/*
 * Two outcomes of processing an order: a confirmation screen to show, or the review-and-payment
 * screen to retry payment.
 */
package nl.ns.lib.buytickets.domain.usecase

import nl.ns.lib.buytickets.domain.model.OrderConfirmationScreen
import nl.ns.lib.buytickets.domain.model.ReviewAndPaymentScreen

sealed interface ProcessOrderResult {
    data class ShowOrderConfirmationScreen(val screen: OrderConfirmationScreen) : ProcessOrderResult
    data class ShowRetryPaymentScreen(val screen: ReviewAndPaymentScreen) : ProcessOrderResult
}

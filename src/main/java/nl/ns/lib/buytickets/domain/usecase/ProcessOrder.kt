/*
 * Suspending use case that processes an order by id and number, with a manual-retry flag,
 * returning Result.
 */
package nl.ns.lib.buytickets.domain.usecase

interface ProcessOrder {
    suspend operator fun invoke(orderId: String, orderNumber: String, isManualRetry: Boolean): Result<ProcessOrderResult>
}

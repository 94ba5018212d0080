/*
 * Turns a placed order into a screen result by watching the ticket import until it succeeds,
 * retrying with delays inside a 30-second limit. invoke runs the retry loop.
 * processOrderResultShowTicketDetailsScreen makes one attempt and asks for another by throwing
 * RetryException. The order lookup wraps its errors in GetOrderException so invoke can return the
 * cause without saving a failed ticket. The failed-ticket record is removed on success and saved
 * on pending payment, incomplete order, timeout or other errors.
 */
package nl.ns.lib.buytickets.data.usecase

import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.withTimeout
import nl.ns.lib.buytickets.data.api.BuyTicketsApiService
import nl.ns.lib.buytickets.data.api.mapper.toOrderConfirmationScreen
import nl.ns.lib.buytickets.data.api.mapper.toReviewAndPaymentScreen
import nl.ns.lib.buytickets.data.api.response.OrderConfirmationScreenResponse
import nl.ns.lib.buytickets.data.api.response.ReviewAndPaymentScreenResponse
import nl.ns.lib.buytickets.domain.model.OrderConfirmationScreen
import nl.ns.lib.buytickets.domain.model.ReviewAndPaymentScreen
import nl.ns.lib.buytickets.domain.usecase.ProcessOrder
import nl.ns.lib.buytickets.domain.usecase.ProcessOrderResult
import nl.ns.lib.usetickets.legacy.domain.ImportTicketEvent
import nl.ns.lib.usetickets.legacy.domain.model.OrderIncompleteException
import nl.ns.lib.usetickets.legacy.domain.model.OrderInformation
import nl.ns.lib.usetickets.legacy.domain.model.PaymentFailedException
import nl.ns.lib.usetickets.legacy.domain.model.PendingPaymentException
import nl.ns.lib.usetickets.legacy.domain.usecase.ImportTickets
import nl.ns.lib.usetickets.legacy.domain.usecase.RemoveFailedTicket
import nl.ns.lib.usetickets.legacy.domain.usecase.SaveFailedTicket

@Suppress("InstanceOfCheckForException")
class ProcessOrderImpl(
    private val importTicketsLegacy: ImportTickets,
    private val saveFailedTicketLegacy: SaveFailedTicket,
    private val removeFailedTicketLegacy: RemoveFailedTicket,
    private val service: BuyTicketsApiService
) : ProcessOrder {

    /**
     * Thrown inside one attempt to tell invoke's loop to wait and try again; it never leaves
     * invoke.
     */
    class RetryException : Exception()
    /**
     * Marks errors from the order lookup so invoke returns originalException without saving a
     * failed ticket.
     */
    class GetOrderException(val originalException: Exception) : Exception()

    companion object {
        /**
         * All delays are in milliseconds, for use with delay and withTimeout.
         */
        const val INITIAL_DELAY_ON_FIRST_TRY = 3000L
        const val RETRY_DELAY: Long = 1000
        const val TIMEOUT_DURATION: Long = 30_000
    }

    private suspend fun getOrderConfirmationScreen(orderId: String, orderNumber: String): OrderConfirmationScreen {
        return try {
            val response = service.getOrder(orderId, orderNumber).screenResponse
            // If the server returns a different screen type, require throws, and that error is
            // wrapped like any other.
            require(response is OrderConfirmationScreenResponse)
            response.toOrderConfirmationScreen()
        } catch (e: Exception) {
            throw GetOrderException(e)
        }
    }

    private suspend fun getRetryPaymentScreen(orderId: String, orderNumber: String): ReviewAndPaymentScreen {
        return try {
            val response = service.getOrder(orderId, orderNumber).screenResponse
            require(response is ReviewAndPaymentScreenResponse)
            response.toReviewAndPaymentScreen()
        } catch (e: Exception) {
            throw GetOrderException(e)
        }
    }

    private suspend fun processOrderResultShowTicketDetailsScreen(orderId: String, orderNumber: String): ProcessOrderResult {
        // The filter drops every event except success, and first() takes the first result, whether
        // emitted here or by catch. If the import flow ends without success, first() throws, and
        // invoke saves a failed ticket.
        return importTicketsLegacy(orderId, orderNumber).filter { it is ImportTicketEvent.ImportSucceeded }.transform<ImportTicketEvent, ProcessOrderResult> {
            // Removal happens before the screen lookup, so a failed lookup still leaves the record
            // removed.
            removeFailedTicket(orderId, orderNumber)
            emit(ProcessOrderResult.ShowOrderConfirmationScreen(getOrderConfirmationScreen(orderId, orderNumber)))
        }.catch { throwable ->
            when (throwable) {
                is PaymentFailedException -> {
                    // A payment failure ends this attempt with a retry-payment screen instead of
                    // retrying.
                    emit(ProcessOrderResult.ShowRetryPaymentScreen(getRetryPaymentScreen(orderId, orderNumber)))
                }

                is PendingPaymentException, is OrderIncompleteException -> {
                    saveFailedTicket(orderId, orderNumber)

                    // This passes up through first() to the loop in invoke.
                    throw RetryException() // Retry
                }

                else -> {
                    throw throwable
                }
            }
        }.first()
    }

    private fun removeFailedTicket(orderId: String, orderNumber: String) {
        removeFailedTicketLegacy(OrderInformation.ValidImportOrder(orderId, orderNumber))
    }

    private fun saveFailedTicket(orderId: String, orderNumber: String) {
        saveFailedTicketLegacy(OrderInformation.ValidImportOrder(orderId, orderNumber))
    }

    override suspend operator fun invoke(orderId: String, orderNumber: String, isManualRetry: Boolean): Result<ProcessOrderResult> {
        return try {
            withTimeout(TIMEOUT_DURATION) {
                // The timeout, not the loop bound, limits retries. Without manual retry, attempts
                // start at about 3 s, 4 s, and so on up to 29 s, so at most 27 attempts fit if
                // each one returns at once.
                for (attempt in 0 until Int.MAX_VALUE) {
                    val delayTime = when {
                        // A manual retry skips every delay.
                        isManualRetry -> 0L
                        attempt == 0 -> INITIAL_DELAY_ON_FIRST_TRY
                        else -> RETRY_DELAY
                    }

                    try {
                        delay(delayTime)
                        return@withTimeout Result.success(processOrderResultShowTicketDetailsScreen(orderId, orderNumber))
                    } catch (e: RetryException) {
                        // Try again on the next attempt
                    }
                }

                throw IllegalStateException("Retry attempts exhausted")
            }
        } catch (e: CancellationException) {
            saveFailedTicket(orderId, orderNumber)
            Result.failure(e)
        } catch (e: GetOrderException) {
            // The wrapper is unwrapped so callers see the lookup's own error.
            Result.failure(e.originalException)
        } catch (e: Exception) {
            saveFailedTicket(orderId, orderNumber)
            Result.failure(e)
        }
    }
}

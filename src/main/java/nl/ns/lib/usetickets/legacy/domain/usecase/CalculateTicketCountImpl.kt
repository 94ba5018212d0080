package nl.ns.lib.usetickets.legacy.domain.usecase

import hirondelle.date4j.DateTime
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.ns.component.common.util.Constants
import nl.ns.framework.logging.LogNes
import nl.ns.lib.usetickets.legacy.domain.FailedTicketRepository
import nl.ns.lib.usetickets.legacy.domain.TicketsRepository

class CalculateTicketCountImpl(
    private val ticketsRepository: TicketsRepository,
    private val failedTicketRepository: FailedTicketRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : CalculateTicketCount {
    /**
     * Runs on the injected dispatcher, IO by default, so repository reads stay off the caller's
     * thread.
     */
    override suspend fun invoke(): Result<Int> = withContext(dispatcher) {
        try {
            val currentDate = DateTime.now(Constants.DEFAULT_TIMEZONE)
            // Sums current saved tickets and every failed ticket, e.g. 3 current plus 2 failed
            // gives 5.
            val currentAmountOfTickets = ticketsRepository.countCurrentTickets(currentDate) +
                    failedTicketRepository.tickets.size
            Result.success(currentAmountOfTickets)
        } catch (error: CancellationException) {
            // This error doesn't need to be caught as this will make it someone else's responsibility
            // Usually this error is caught when the coroutine in which this was called is cancelled
            throw error
        } catch (e: Exception) {
            // Any other exception is logged as a warning and wrapped, so callers never see it
            // thrown.
            LogNes.w(e)
            Result.failure(e)
        }
    }
}

/*
 * Counts the tickets in use now by adding the current tickets, taken at the present time in the
 * default time zone, to the failed tickets, and returns the sum as a Result. The work runs on the
 * injected dispatcher, which is IO by default. Repository errors become a failure, while coroutine
 * cancellation still reaches the caller.
 */
package nl.ns.feature.usetickets.legacy

import hirondelle.date4j.DateTime
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.ns.component.common.util.Constants
import nl.ns.framework.logging.LogNes
import nl.ns.lib.usetickets.legacy.domain.usecase.CalculateTicketCount
import nl.ns.lib.usetickets.legacy.domain.FailedTicketRepository
import nl.ns.lib.usetickets.legacy.domain.TicketsRepository

class CalculateTicketCountImpl(
    private val ticketsRepository: TicketsRepository,
    private val failedTicketRepository: FailedTicketRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : CalculateTicketCount {
    override suspend operator fun invoke(): Result<Int> =
        withContext(dispatcher) {
            // Both repository reads are inside this try, so an error from either one yields a
            // failure and no partial count.
            try {
                Result.success(
                    ticketsRepository.countCurrentTickets(DateTime.now(Constants.DEFAULT_TIMEZONE)) +
                        failedTicketRepository.getTickets().size,
                )
            } catch (cause: CancellationException) {
                // Rethrown so that cancelling the caller stops this coroutine and is not turned
                // into a failed Result.
                throw cause
            } catch (e: Exception) {
                LogNes.w(e)
                // Other errors are logged as warnings and then returned to the caller.
                Result.failure(e)
            }
        }
}

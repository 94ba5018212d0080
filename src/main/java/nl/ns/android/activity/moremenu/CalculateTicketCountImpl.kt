/*
 * Sums the tickets repository's count of current tickets, taken at the present time in the default
 * timezone, and the size of the failed-ticket list, running on the injected dispatcher (IO by
 * default).
 */
package nl.ns.android.activity.moremenu

import hirondelle.date4j.DateTime

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import nl.ns.android.mobiletickets.repository.FailedTicketRepository
import nl.ns.component.common.util.Constants
import nl.ns.lib.ticket.domain.usecase.CalculateTicketCount
import nl.ns.lib.usetickets.legacy.domain.TicketsRepository

import timber.log.Timber

class CalculateTicketCountImpl(
    private val mobileTicketsRepository: TicketsRepository,
    private val failedTicketRepository: FailedTicketRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : CalculateTicketCount {

    override suspend operator fun invoke(): Result<Int> = withContext(dispatcher) {
        try {
            val count =
                mobileTicketsRepository.countCurrentTickets(DateTime.now(Constants.DEFAULT_TIMEZONE)) +
                failedTicketRepository.getTickets().size
            // For example, 3 current tickets plus 1 failed ticket gives Result.success(4).
            Result.success(count)
        } catch (exception: Exception) {
            Timber.w(exception)
            Result.failure(exception)
        }
    }

}

/*
 * Checks that CalculateTicketCountImpl adds the current tickets from TicketsRepository to the
 * failed tickets from FailedTicketRepository, and that a repository exception comes back as a
 * failed Result instead of being thrown.
 */
package nl.ns.android.activity.moremenu

import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import nl.ns.android.mobiletickets.repository.FailedTicketRepository
import nl.ns.lib.usetickets.legacy.domain.TicketsRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CalculateTicketCountImplTest {

    private val ticketsRepository = mockk<TicketsRepository>()
    private val failedTicketRepository = mockk<FailedTicketRepository>()
    /**
     * Dispatchers.Unconfined runs the count on the calling thread, so runBlocking receives the
     * result without a thread switch.
     */
    private val calculateTicketCount =
        CalculateTicketCountImpl(ticketsRepository, failedTicketRepository, Dispatchers.Unconfined)

    @Test
    fun `current tickets and failed tickets are counted together`() = runBlocking {
        every { ticketsRepository.countCurrentTickets(any()) } returns 2
        // Two current tickets plus three failed ones (the list's elements are never read) gives
        // the expected 2 + 3 = 5.
        every { failedTicketRepository.getTickets() } returns listOf(mockk(), mockk(), mockk())

        assertEquals(5, calculateTicketCount().getOrThrow())
    }

    @Test
    fun `a repository error gives a failed result`() = runBlocking {
        every { ticketsRepository.countCurrentTickets(any()) } throws IllegalStateException("no database")

        // Only the failure flag is checked, so the result carries the exception rather than
        // letting it escape.
        assertTrue(calculateTicketCount().isFailure)
    }
}

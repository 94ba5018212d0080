/*
 * Builds RetrieveMivaTecImpl over a relaxed repository, with OptionallyRefreshMivaTecImpl sharing
 * that repository, and runs an OptionalRefresh.
 */
package nl.ns.lib.mivatec.data.usecase

import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import java.time.LocalDateTime
import kotlinx.coroutines.runBlocking
import nl.ns.lib.mivatec.domain.MivaTecRepository
import nl.ns.lib.mivatec.domain.model.MivaTec
import nl.ns.lib.mivatec.domain.usecase.RetrieveMivaTec
import org.junit.Test

class RetrieveMivaTecImplTest {

    @Test
    fun `an optional refresh that serves the cached advice keeps its fetch time`() = runBlocking<Unit> {
        val repository = mockk<MivaTecRepository>(relaxed = true) {
            every { currentMivaTec } returns mockk<MivaTec>()
            // With advice present and a fetch ten seconds ago, the test expects OptionalRefresh to
            // write no new fetch time.
            every { lastFetchedDateTime } returns LocalDateTime.now().minusSeconds(10)
        }
        val retrieveMivaTec = RetrieveMivaTecImpl(mockk(), mockk(), OptionallyRefreshMivaTecImpl(mockk(), repository), repository)

        retrieveMivaTec(RetrieveMivaTec.Action.OptionalRefresh)

        verify(exactly = 0) { repository.storeLastFetchedDateTime(any()) }
    }
}

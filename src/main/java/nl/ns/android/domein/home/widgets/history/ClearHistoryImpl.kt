/*
 * Clears the stored travel history by delegating to the repository, switching to the injected
 * dispatcher so the call runs off the caller's thread.
 */
package nl.ns.android.domein.home.widgets.history

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import nl.ns.lib.mivatec.domain.history.ClearHistory
import nl.ns.lib.travelhistory.TravelHistoryRepository

internal class ClearHistoryImpl(
    private val repository: TravelHistoryRepository,
    private val ioDispatcher: CoroutineDispatcher,
) : ClearHistory {
    override suspend operator fun invoke() = withContext(ioDispatcher) {
        repository.clear()
    }
}

/*
 * Empties the travel history through the repository, running the clear call on the injected
 * dispatcher rather than the caller's.
 */
package nl.ns.lib.travelhistory

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class ClearHistoryImpl(
    private val repository: TravelHistoryRepository,
    private val ioDispatcher: CoroutineDispatcher,
) : ClearHistory {

    override suspend operator fun invoke() = withContext(ioDispatcher) {
        repository.clear()
    }
}

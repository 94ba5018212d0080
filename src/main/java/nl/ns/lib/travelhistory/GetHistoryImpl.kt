/*
 * Loads the travel history by calling the repository's getAll on the injected dispatcher and
 * returns that list unchanged as the block's result.
 */
package nl.ns.lib.travelhistory

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import nl.ns.lib.mivatec.domain.model.TravelRequest

internal class GetHistoryImpl(
    private val travelHistoryRepository: TravelHistoryRepository,
    private val ioDispatcher: CoroutineDispatcher,
) : GetHistory {

    override suspend operator fun invoke(): List<TravelRequest> = withContext(ioDispatcher) {
        travelHistoryRepository.getAll()
    }
}

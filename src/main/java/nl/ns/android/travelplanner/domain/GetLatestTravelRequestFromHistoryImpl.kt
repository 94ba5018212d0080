/*
 * Fetches the most recent travel request from the history repository on the supplied IO
 * dispatcher, giving null when there is none.
 */
package nl.ns.android.travelplanner.domain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import nl.ns.lib.mivatec.domain.history.GetLatestTravelRequestFromHistory
import nl.ns.lib.mivatec.domain.model.TravelRequest
import nl.ns.lib.travelhistory.TravelHistoryRepository

internal class GetLatestTravelRequestFromHistoryImpl(
    private val travelHistoryRepository: TravelHistoryRepository,
    private val ioDispatcher: CoroutineDispatcher
) : GetLatestTravelRequestFromHistory {
    /**
     * withContext suspends the caller until the lookup on ioDispatcher finishes, then resumes with
     * its result.
     */
    override suspend fun invoke(): TravelRequest? = withContext(ioDispatcher) {
        travelHistoryRepository.getLatest()
    }
}

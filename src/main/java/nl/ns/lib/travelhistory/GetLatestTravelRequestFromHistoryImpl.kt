/*
 * Fetches the repository's getLatest result on the injected dispatcher and returns it as is; with
 * a non-null return type, whatever getLatest does on an empty history reaches the caller directly.
 */
package nl.ns.lib.travelhistory

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import nl.ns.lib.mivatec.domain.model.TravelRequest

internal class GetLatestTravelRequestFromHistoryImpl(
    private val travelHistoryRepository: TravelHistoryRepository,
    private val ioDispatcher: CoroutineDispatcher,
) : GetLatestTravelRequestFromHistory {

    override suspend operator fun invoke(): TravelRequest = withContext(ioDispatcher) {
        travelHistoryRepository.getLatest()
    }
}

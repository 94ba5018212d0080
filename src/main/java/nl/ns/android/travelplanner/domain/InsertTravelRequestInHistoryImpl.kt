/*
 * Saves a travel request to the history repository on the supplied IO dispatcher, and invoke
 * suspends until the save completes.
 */
package nl.ns.android.travelplanner.domain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import nl.ns.lib.mivatec.domain.history.InsertTravelRequestInHistory
import nl.ns.lib.mivatec.domain.model.TravelRequest
import nl.ns.lib.travelhistory.TravelHistoryRepository

internal class InsertTravelRequestInHistoryImpl(
    private val travelHistoryRepository: TravelHistoryRepository,
    private val ioDispatcher: CoroutineDispatcher
) : InsertTravelRequestInHistory {
    override suspend fun invoke(travelRequest: TravelRequest) {
        // Any exception thrown by save is rethrown by withContext to the caller.
        withContext(ioDispatcher) {
            travelHistoryRepository.save(travelRequest)
        }
    }
}

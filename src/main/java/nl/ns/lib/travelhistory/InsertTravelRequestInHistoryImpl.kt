/*
 * Stores a travel request by passing it to the repository's save on the injected dispatcher; the
 * clock argument is left out, so save's default system clock applies.
 */
package nl.ns.lib.travelhistory

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import nl.ns.lib.mivatec.domain.model.TravelRequest

internal class InsertTravelRequestInHistoryImpl(
    private val travelHistoryRepository: TravelHistoryRepository,
    private val ioDispatcher: CoroutineDispatcher,
) : InsertTravelRequestInHistory {

    override suspend operator fun invoke(travelRequest: TravelRequest) = withContext(ioDispatcher) {
        travelHistoryRepository.save(travelRequest)
    }
}

/*
 * Loads every stored travel request from the travel history repository, running the read on the
 * injected dispatcher and returning the list unchanged to the caller.
 */
package nl.ns.android.domein.home.widgets.history

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import nl.ns.lib.mivatec.domain.history.GetHistory
import nl.ns.lib.mivatec.domain.model.TravelRequest
import nl.ns.lib.travelhistory.TravelHistoryRepository

internal class GetHistoryImpl(
    private val travelHistoryRepository: TravelHistoryRepository,
    private val ioDispatcher: CoroutineDispatcher,
) : GetHistory {
    override suspend operator fun invoke(): List<TravelRequest> = withContext(ioDispatcher) {
        travelHistoryRepository.getAll()
    }
}

package nl.ns.lib.mivatec.domain.history

import nl.ns.lib.mivatec.domain.model.TravelRequest

/**
 * Interface for retrieving the latest travel request from history.
 *
 * This interface defines the contract for fetching the most recent travel request
 * from the history.
 */
interface GetLatestTravelRequestFromHistory {
    /**
     * Returns null when the history holds no travel request, so callers must handle that case.
     */
    suspend operator fun invoke(): TravelRequest?
}

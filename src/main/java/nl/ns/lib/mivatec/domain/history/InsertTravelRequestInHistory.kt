package nl.ns.lib.mivatec.domain.history

import nl.ns.lib.mivatec.domain.model.TravelRequest

/**
 * Interface for inserting travel requests into the history.
 *
 * This interface defines the contract for adding a new travel request to the history.
 */
interface InsertTravelRequestInHistory {
    /**
     * Suspends while the given travel request is added to the history.
     */
    suspend operator fun invoke(travelRequest: TravelRequest)
}

package nl.ns.lib.mivatec.domain.history

import nl.ns.lib.mivatec.domain.model.TravelRequest

/**
 * Interface for retrieving travel request history.
 *
 * This interface defines the contract for fetching the list of travel requests
 * from the history.
 */
interface GetHistory {
    /**
     * Gives back the travel requests in the history; may be empty when none are stored.
     */
    suspend operator fun invoke(): List<TravelRequest>
}

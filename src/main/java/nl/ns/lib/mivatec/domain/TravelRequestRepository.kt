/*
 * Holds the single current travel request, both as a plain snapshot and as a state flow;
 * updateTravelRequest replaces it.
 */
package nl.ns.lib.mivatec.domain

import kotlinx.coroutines.flow.StateFlow
import nl.ns.lib.mivatec.domain.model.TravelRequest

/**
 * @suppress
 */
interface TravelRequestRepository {
    val currentTravelRequest: TravelRequest
    val travelRequest: StateFlow<TravelRequest>
    fun updateTravelRequest(travelRequest: TravelRequest)
}

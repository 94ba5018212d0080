/*
 * Contract for a suspendable command that adds one travel request to history.
 */
package nl.ns.lib.travelhistory

import nl.ns.lib.mivatec.domain.model.TravelRequest

interface InsertTravelRequestInHistory {
    suspend operator fun invoke(travelRequest: TravelRequest)
}

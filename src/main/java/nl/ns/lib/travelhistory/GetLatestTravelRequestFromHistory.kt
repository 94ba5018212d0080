/*
 * Contract for a suspendable query that yields a single non-null travel request from history.
 */
package nl.ns.lib.travelhistory

import nl.ns.lib.mivatec.domain.model.TravelRequest

interface GetLatestTravelRequestFromHistory {
    suspend operator fun invoke(): TravelRequest
}

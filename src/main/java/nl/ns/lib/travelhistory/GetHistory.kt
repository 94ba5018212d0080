/*
 * Contract for a suspendable query returning the travel history as a list of requests.
 */
package nl.ns.lib.travelhistory

import nl.ns.lib.mivatec.domain.model.TravelRequest

interface GetHistory {
    suspend operator fun invoke(): List<TravelRequest>
}

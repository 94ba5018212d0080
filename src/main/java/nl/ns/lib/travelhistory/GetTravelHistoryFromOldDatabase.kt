/*
 * Supplies the stored travel requests as a list through getAll.
 */
package nl.ns.lib.travelhistory

import nl.ns.lib.mivatec.domain.model.TravelRequest

interface GetTravelHistoryFromOldDatabase {
    fun getAll(): List<TravelRequest>
}

/*
 * Turns homepage trip-list data into a TravelRequest and may suspend while doing so.
 */
package nl.ns.component.personaldisruptions

import nl.ns.lib.homepage.domain.model.TripsListData
import nl.ns.lib.mivatec.domain.model.TravelRequest

interface TravelRequestMapper {
    suspend fun fromTripListData(data: TripsListData): TravelRequest
}

/*
 * Storage contract shared by the history use cases, with every operation suspending.
 */
package nl.ns.lib.travelhistory

import java.time.Clock
import nl.ns.lib.mivatec.domain.model.TravelRequest

internal interface TravelHistoryRepository {
    /**
     * The insert use case omits clock, so this system-zone default applies.
     */
    suspend fun save(travelRequest: TravelRequest, clock: Clock = Clock.systemDefaultZone())
    suspend fun getAll(): List<TravelRequest>
    suspend fun getLatest(): TravelRequest
    suspend fun clear()
}

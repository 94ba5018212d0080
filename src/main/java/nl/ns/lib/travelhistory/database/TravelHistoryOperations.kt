/*
 * Writes and clears travel-history records through a TravelHistoryDao. The clear functions chain
 * down to clearRequestsAndLocations, and addTravelRequest and insertTravelRequest chain down to
 * insertWithLocations. That function turns each location into a stored id, reusing a stored match
 * where one exists, then upserts one request row stamped with the supplied clock's time.
 * insertWithDefaults skips that path and hands everything to dao.insert.
 */
package nl.ns.lib.travelhistory.database

import java.time.Clock
import java.time.Instant
import nl.ns.lib.mivatec.domain.model.TravelRequest
import nl.ns.lib.travelhistory.database.entities.TravelRequestEntity
import nl.ns.lib.travelhistory.database.entities.TravelRequestLocationEntity

internal object TravelHistoryOperations {

    suspend fun clearTravelHistory(dao: TravelHistoryDao) {
        clearRequestsAndLocations(dao)
    }

    suspend fun insertTravelRequest(
        dao: TravelHistoryDao,
        originEntity: TravelRequestLocationEntity,
        viaStationEntity: TravelRequestLocationEntity?,
        destinationEntity: TravelRequestLocationEntity,
        travelRequest: TravelRequest,
        clock: Clock,
    ) {
        insertWithLocations(
            dao,
            originEntity,
            viaStationEntity,
            destinationEntity,
            travelRequest,
            clock,
        )
    }

    suspend fun clearAllHistory(dao: TravelHistoryDao) {
        clearTravelHistory(dao)
    }

    suspend fun addTravelRequest(
        dao: TravelHistoryDao,
        originEntity: TravelRequestLocationEntity,
        viaStationEntity: TravelRequestLocationEntity?,
        destinationEntity: TravelRequestLocationEntity,
        travelRequest: TravelRequest,
        clock: Clock,
    ) {
        insertTravelRequest(
            dao,
            originEntity,
            viaStationEntity,
            destinationEntity,
            travelRequest,
            clock,
        )
    }

    /**
     * Requests are cleared before locations, so no step leaves a stored request pointing at a
     * location that was already removed.
     */
    suspend fun clearRequestsAndLocations(dao: TravelHistoryDao) {
        dao.clearTravelRequests()
        dao.clearLocations()
    }

    /**
     * The via station defaults to null and the clock to the system default zone. This path goes
     * straight to dao.insert, not through the lookup in insertWithLocations.
     */
    suspend fun insertWithDefaults(
        dao: TravelHistoryDao,
        originEntity: TravelRequestLocationEntity,
        viaStationEntity: TravelRequestLocationEntity? = null,
        destinationEntity: TravelRequestLocationEntity,
        travelRequest: TravelRequest,
        clock: Clock = Clock.systemDefaultZone(),
    ) = dao.insert(originEntity, viaStationEntity, destinationEntity, travelRequest, clock)

    // Reuses a stored location with the same type and coordinates, otherwise stores a new one.
    suspend fun insertWithLocations(
        dao: TravelHistoryDao,
        originEntity: TravelRequestLocationEntity,
        viaStationEntity: TravelRequestLocationEntity?,
        destinationEntity: TravelRequestLocationEntity,
        travelRequest: TravelRequest,
        clock: Clock,
    ) {
        // Lookup is by exact type, latitude and longitude. If origin and destination share all
        // three, the destination lookup finds the origin's row, and both ids come out equal.
        val originId = dao.getLocation(originEntity.type, originEntity.latitude, originEntity.longitude)?.id
            ?: dao.insertLocation(originEntity)
        // With no via station, viaStationId stays null and no lookup or insert is made.
        val viaStationId = viaStationEntity?.let {
            dao.getLocation(it.type, it.latitude, it.longitude)?.id ?: dao.insertLocation(it)
        }
        val destinationId = dao.getLocation(destinationEntity.type, destinationEntity.latitude, destinationEntity.longitude)?.id
            ?: dao.insertLocation(destinationEntity)
        val travelRequestEntity = TravelRequestEntity(
            originId,
            viaStationId,
            destinationId,
            travelRequest.excludeHighSpeedTrains,
            travelRequest.firstMileModalityId,
            travelRequest.lastMileModalityId,
            travelRequest.entireJourneyModalityId,
            Instant.now(clock).toEpochMilli(),
        )
        dao.upsertTravelRequest(travelRequestEntity)
    }
}

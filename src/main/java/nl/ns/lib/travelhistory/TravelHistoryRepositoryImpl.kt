/*
 * Saves travel requests to the travel history database and reads them back as TravelRequest
 * objects. Every read goes through the DAO and then mapToTravelRequest, which rebuilds each
 * request from its stored entity and its location rows. A save is skipped when the request has no
 * origin or no destination, so every stored entry has both.
 */
package nl.ns.lib.travelhistory

import java.time.Clock
import nl.ns.lib.locations.Station
import nl.ns.lib.mivatec.domain.model.TravelRequest
import nl.ns.lib.travelhistory.database.TravelHistoryDatabase
import nl.ns.lib.travelhistory.database.entities.TravelRequestLocationMapper
import nl.ns.lib.travelhistory.database.entities.toEntity
import nl.ns.lib.travelhistory.database.models.TravelRequestWithLocations

/**
 * The implementation of the travel history repository, responsible for saving and retrieving
 * travel requests. It uses a [TravelHistoryDatabase] for persistence and a [TravelRequestLocationMapper]
 * to handle location data conversion.
 *
 * @param db The [TravelHistoryDatabase] instance used for database operations.
 * @param mapTravelRequestLocation The mapper for converting location entities to locations.
 */
internal class TravelHistoryRepositoryImpl(
    private val db: TravelHistoryDatabase,
    private val mapTravelRequestLocation: TravelRequestLocationMapper,
) : TravelHistoryRepository {

    override suspend fun clear() {
        db.travelHistoryDao().clear()
    }

    /**
     * Keeps the order of the DAO query and converts each row with mapToTravelRequest.
     */
    override suspend fun getAll(): List<TravelRequest> = db.travelHistoryDao()
        .getAllTravelRequestsWithLocations()
        .map { travelRequestEntity -> mapToTravelRequest(travelRequestEntity) }

    /**
     * Throws [NoSuchElementException] when the history is empty.
     */
    override suspend fun getLatest(): TravelRequest = db.travelHistoryDao()
        .getLastTravelRequestWithLocations()?.let { mapToTravelRequest(it) }
        ?: throw NoSuchElementException("The travel history is empty")

    /**
     * The clock is not used here; it is passed unchanged to the DAO insert.
     */
    override suspend fun save(travelRequest: TravelRequest, clock: Clock) {
        // Returns without saving if the origin is null, and the next line does the same for the
        // destination, so partial requests never reach the database.
        val originLocationEntity = travelRequest.origin?.toEntity() ?: return
        val destinationLocationEntity = travelRequest.destination?.toEntity() ?: return
        // The via station is optional, so a null is passed on to insert as is.
        val via = travelRequest.viaStation?.toEntity()
        db.travelHistoryDao().insert(
            originLocationEntity,
            via,
            destinationLocationEntity,
            travelRequest,
            clock,
        )
    }

    /**
     * Copies the modality ids and the high speed train flag straight from the entity; only the
     * three locations go through the mapper.
     */
    private suspend fun mapToTravelRequest(travelRequestWithLocationsEntity: TravelRequestWithLocations) =
        travelRequestWithLocationsEntity.travelRequestEntity.let { travelRequestEntity ->
            val firstModality = travelRequestEntity.firstModalityId
            val lastModality = travelRequestEntity.lastModalityId
            val entireModality = travelRequestEntity.entireJourneyModalityId
            val excludeSpeedTrains = travelRequestEntity.excludeHighSpeedTrains
            val origin = mapTravelRequestLocation.invoke(travelRequestWithLocationsEntity.originLocation)
            // A mapped via location that is not a Station becomes null here instead of failing the
            // cast.
            val via = mapTravelRequestLocation.invoke(travelRequestWithLocationsEntity.viaStation) as? Station
            val destination =
                mapTravelRequestLocation.invoke(travelRequestWithLocationsEntity.destinationLocation)
            TravelRequest(
                origin = origin,
                destination = destination,
                viaStation = via,
                firstMileModalityId = firstModality,
                lastMileModalityId = lastModality,
                entireJourneyModalityId = entireModality,
                excludeHighSpeedTrains = excludeSpeedTrains,
            )
        }
}

/*
 * Room access to travel history: requests are stored with their origin, optional via and
 * destination locations, and read back newest first with those locations attached. The multi-step
 * insert and clear are delegated to TravelHistoryOperations inside one @Transaction, so a failure
 * partway rolls back both tables.
 */
package nl.ns.lib.travelhistory.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import java.time.Clock
import nl.ns.lib.mivatec.domain.model.TravelRequest
import nl.ns.lib.travelhistory.database.entities.TravelRequestEntity
import nl.ns.lib.travelhistory.database.entities.TravelRequestLocationEntity
import nl.ns.lib.travelhistory.database.entities.TravelRequestLocationType
import nl.ns.lib.travelhistory.database.models.TravelRequestWithLocations

@Dao
internal interface TravelHistoryDao {

    @Transaction
    suspend fun insert(
        originEntity: TravelRequestLocationEntity,
        viaEntity: TravelRequestLocationEntity?,
        destinationEntity: TravelRequestLocationEntity,
        request: TravelRequest,
        clock: Clock,
    ) = TravelHistoryOperations.insertWithLocations(this, originEntity, viaEntity, destinationEntity, request, clock)

    /**
     * IGNORE returns -1 instead of failing when the unique type, latitude and longitude index
     * already holds the location, so callers can look the row up with getLocation.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertLocation(entity: TravelRequestLocationEntity): Long

    /**
     * Replaces any row with the same primary key, which the schema makes originId plus
     * destinationId, so repeating a trip updates that row instead of adding one.
     */
    @Upsert
    suspend fun upsertTravelRequest(entity: TravelRequestEntity)

    @Transaction
    suspend fun clear() = TravelHistoryOperations.clearTravelHistory(this)

    @Transaction
    @Query("SELECT * FROM travel_request ORDER BY createdAt DESC")
    suspend fun getAllTravelRequestsWithLocations(): List<TravelRequestWithLocations>

    /**
     * Null when the table is empty.
     */
    @Transaction
    @Query("SELECT * FROM travel_request ORDER BY createdAt DESC LIMIT 1")
    suspend fun getLastTravelRequestWithLocations(): TravelRequestWithLocations?

    @Query("DELETE FROM travel_request_location")
    suspend fun clearLocations()

    @Query("DELETE FROM travel_request")
    suspend fun clearTravelRequests()

    /**
     * Doubles are matched exactly, so a coordinate that differs only in its last digit counts as a
     * different location.
     */
    @Query("SELECT * FROM travel_request_location WHERE type = :type AND latitude = :latitude AND longitude = :longitude LIMIT 1")
    suspend fun getLocation(type: TravelRequestLocationType, latitude: Double, longitude: Double): TravelRequestLocationEntity?
}

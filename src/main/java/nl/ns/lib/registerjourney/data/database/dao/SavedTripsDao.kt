/*
 * Declares the suspend database operations on the saved_trips table: read every row, insert a
 * batch, update or delete one row by its key, and clear the table.
 */
package nl.ns.lib.registerjourney.data.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import nl.ns.lib.registerjourney.data.database.entities.SavedTripEntity

@Dao
interface SavedTripsDao {

    @Query("SELECT * FROM saved_trips")
    suspend fun getRegistrations(): List<SavedTripEntity>

    /**
     * A row whose (id_registration, id_trip) key already exists is overwritten instead of raising
     * a conflict error.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRegistrations(registrations: List<SavedTripEntity>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateRegistration(registration: SavedTripEntity)

    @Delete
    suspend fun deleteRegistration(registration: SavedTripEntity)

    @Query("DELETE FROM saved_trips")
    suspend fun deleteRegistrations()
}

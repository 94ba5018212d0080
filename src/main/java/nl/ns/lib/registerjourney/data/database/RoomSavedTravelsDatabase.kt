/*
 * Declares the Room database at schema version 1, holding SavedTripEntity rows, and binds Room's
 * DAO accessor to the SavedTravelsDatabase interface.
 */
package nl.ns.lib.registerjourney.data.database

import androidx.room.Database
import androidx.room.RoomDatabase

import nl.ns.lib.registerjourney.data.database.dao.SavedTripsDao
import nl.ns.lib.registerjourney.data.database.entities.SavedTripEntity

@Database(
    entities = [SavedTripEntity::class],
    version = 1
)
internal abstract class RoomSavedTravelsDatabase : RoomDatabase(), SavedTravelsDatabase {
    abstract override fun savedTripsDao(): SavedTripsDao
}

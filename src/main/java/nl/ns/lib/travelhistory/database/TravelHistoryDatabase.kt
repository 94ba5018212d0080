/*
 * Declares the Room database over the travel request and location tables at schema version 1, and
 * a function that builds it under a fixed file name.
 */
package nl.ns.lib.travelhistory.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import nl.ns.lib.travelhistory.database.entities.TravelRequestEntity
import nl.ns.lib.travelhistory.database.entities.TravelRequestLocationEntity

@Database(
    entities = [TravelRequestEntity::class, TravelRequestLocationEntity::class],
    version = 1
)
abstract class TravelHistoryDatabase : RoomDatabase() {
    internal abstract fun travelHistoryDao(): TravelHistoryDao
}

/**
 * Each call builds a separate instance over the same file.
 */
fun createTravelHistoryDatabase(context: Context): TravelHistoryDatabase =
    Room.databaseBuilder(
        context,
        TravelHistoryDatabase::class.java,
        "travel_history_database"
    ).build()

/*
 * Abstracts database access to one supplier of SavedTripsDao, implemented by
 * RoomSavedTravelsDatabase.
 */
package nl.ns.lib.registerjourney.data.database

import nl.ns.lib.registerjourney.data.database.dao.SavedTripsDao

internal interface SavedTravelsDatabase {
    fun savedTripsDao(): SavedTripsDao
}

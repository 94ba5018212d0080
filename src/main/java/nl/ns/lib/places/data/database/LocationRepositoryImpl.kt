/*
 * Stores recent and saved locations through a SQLite adapter, running every call on the given
 * dispatcher, IO by default. A row can be recent, saved, or both. Removing one role keeps the row
 * if the other role remains and deletes it otherwise. Inserting first evicts one recent entry when
 * the recent count has reached MAX_RECENT_LOCATIONS.
 */
package nl.ns.lib.places.data.database

import java.util.Objects
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.ns.framework.storage.database.locations.SQLiteLocationAdapter
import nl.ns.lib.places.LocationRepository
import nl.ns.lib.places.model.MyLocationType
import nl.ns.lib.places.model.PlaceType
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation

internal class LocationRepositoryImpl(
    private val sqlAdapter: SQLiteLocationAdapter,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : LocationRepository {
    override suspend fun findById(id: Long): AutoCompleteLocation? = withContext(dispatcher) { sqlAdapter.findById(id) }

    /**
     * Eviction runs before the insert. With 20 recents stored, one is evicted and the new entry
     * brings the count back to 20.
     */
    override suspend fun insertLocation(location: AutoCompleteLocation): Long = withContext(dispatcher) {
        if (isRecentLimitReached()) {
            removeOldestRecent()
        }
        sqlAdapter.insertLocation(location.asRecentLocation(true))
    }

    override suspend fun markAsFavorite(
        id: Long,
        label: String,
        type: MyLocationType?,
    ) = withContext(dispatcher) {
        sqlAdapter.markAsFavorite(id, label, type)
    }

    override suspend fun removeAllRecentLocations() =
        withContext(dispatcher) {
            sqlAdapter.removeAllRecentLocations()
        }

    override suspend fun removeFavorite(id: Long) =
        withContext(dispatcher) {
            // An unknown id returns without changing anything.
            val location = sqlAdapter.findById(id) ?: return@withContext
            // A saved location that is also recent stays stored and only loses its saved mark.
            if (!location.isRecentLocation) sqlAdapter.removeLocation(id) else sqlAdapter.unmarkAsFavorite(id)
        }

    override suspend fun removeRecentLocation(id: Long) =
        withContext(dispatcher) {
            val location = sqlAdapter.findById(id) ?: return@withContext
            // A saved location stays stored and only loses its recent mark.
            if (location.isMyLocation) sqlAdapter.unmarkLocationAsRecent(id) else sqlAdapter.removeLocation(id)
        }

    override suspend fun retrieveMyLocations(types: Set<PlaceType>?) = withContext(dispatcher) { sqlAdapter.retrieveMyLocations(types) }

    override suspend fun retrieveRecentLocations(types: Set<PlaceType>?) = withContext(dispatcher) { sqlAdapter.retrieveRecentLocations(types) }

    override suspend fun searchForLocations(
        query: String,
        types: Set<PlaceType>?,
    ) = withContext(dispatcher) {
        sqlAdapter.searchForLocations(query, types)
    }

    /**
     * The null filter counts recents of every place type.
     */
    private suspend fun isRecentLimitReached(): Boolean = retrieveRecentLocations(null).size >= MAX_RECENT_LOCATIONS

    // The last recent entry is dropped; saved locations only lose their recent mark
    private suspend fun removeOldestRecent() {
        // Takes the last entry in the adapter's recent order; an empty list skips eviction.
        val location = retrieveRecentLocations(null).lastOrNull() ?: return
        val id = location.id
        // Throws NullPointerException with this message if a stored row has no id.
        Objects.requireNonNull(id, "Missing location ID after reading from the database")

        if (!location.isMyLocation) sqlAdapter.removeLocation(id!!) else sqlAdapter.unmarkLocationAsRecent(id!!)
    }
}

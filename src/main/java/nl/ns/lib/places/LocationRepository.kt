/*
 * Declares the suspending operations for storing and querying locations: recent entries,
 * favorites, text search and removal. The read methods take an optional set of place types to
 * narrow results, and each returns a list whose entries may be null, so callers must handle null
 * items.
 */
package nl.ns.lib.places

import nl.ns.lib.places.model.MyLocationType
import nl.ns.lib.places.model.PlaceType
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation

interface LocationRepository {
    suspend fun retrieveRecentLocations(filters: Set<PlaceType>?): List<AutoCompleteLocation?>
    suspend fun searchForLocations(
        text: String,
        filters: Set<PlaceType>?
    ): List<AutoCompleteLocation?>

    suspend fun retrieveMyLocations(filters: Set<PlaceType>?): List<AutoCompleteLocation?>
    suspend fun markAsFavorite(id: Long, name: String, locationType: MyLocationType?)
    suspend fun removeFavorite(id: Long)
    suspend fun insertLocation(location: AutoCompleteLocation): Long?
    suspend fun findById(id: Long): AutoCompleteLocation?
    suspend fun removeAllRecentLocations()
    suspend fun removeRecentLocation(id: Long)
}

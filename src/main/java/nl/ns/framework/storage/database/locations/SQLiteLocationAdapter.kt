/*
 * Declares the storage operations for saved locations. It covers inserting, looking up by id or
 * search text, checking membership, and removing rows. It also sets and clears the recent and
 * favorite marks. Retrieval and search take an optional set of PlaceType values as a filter.
 */
package nl.ns.framework.storage.database.locations

import nl.ns.lib.places.model.MyLocationType
import nl.ns.lib.places.model.PlaceType
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation

interface SQLiteLocationAdapter {

    fun insertLocation(location: AutoCompleteLocation): Long
    fun findById(id: Long): AutoCompleteLocation?
    fun searchForLocations(text: String, filters: Set<PlaceType>?): List<AutoCompleteLocation>

    fun contains(location: AutoCompleteLocation): Boolean

    fun removeAllRecentLocations()
    fun removeAllLocations()

    fun removeLocation(id: Long)
    fun removeRecentLocation(id: Long)

    fun unmarkLocationAsRecent(id: Long)

    fun retrieveRecentLocations(filters: Set<PlaceType>?): List<AutoCompleteLocation>
    fun retrieveMyLocations(filters: Set<PlaceType>?): List<AutoCompleteLocation>

    fun markAsFavorite(id: Long, name: String, locationType: MyLocationType?)
    fun unmarkAsFavorite(id: Long)
}

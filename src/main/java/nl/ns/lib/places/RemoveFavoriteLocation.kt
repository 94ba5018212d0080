/*
 * Forwards the removal of a saved location to the repository by its id.
 */
package nl.ns.lib.places

import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation

/**
 * Removes a saved location; a location without an id is not stored and is left alone.
 */
class RemoveFavoriteLocation(private val locationRepository: LocationRepository) {

    suspend operator fun invoke(location: AutoCompleteLocation) {
        // The repository only ever receives a non-null id; otherwise no call is made.
        location.id?.let { locationRepository.removeFavorite(it) }
    }
}

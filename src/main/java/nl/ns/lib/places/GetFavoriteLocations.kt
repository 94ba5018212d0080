/*
 * Reads the saved locations across all place types at once.
 */
package nl.ns.lib.places

import nl.ns.lib.places.model.PlaceType
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation

/**
 * The user's saved locations of every place type.
 */
class GetFavoriteLocations(private val locationRepository: LocationRepository) {

    /**
     * Asks for every PlaceType in one call and drops the null entries the repository returns.
     */
    suspend operator fun invoke(): List<AutoCompleteLocation> =
        locationRepository.retrieveMyLocations(PlaceType.entries.toSet()).filterNotNull()
}

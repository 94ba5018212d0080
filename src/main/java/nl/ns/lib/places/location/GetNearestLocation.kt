package nl.ns.lib.places.location

import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation

/**
 * UseCase for getting the nearest location.
 */
interface GetNearestLocation {
    /**
     * Null when no nearest location can be produced.
     */
    suspend operator fun invoke(): AutoCompleteLocation?
}

package nl.ns.android.activity.autosuggest

import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation

/**
 * Geeft een [AutoCompleteLocation] terug op basis van de opgegeven coördinaten.
 */
interface GetReverseGeo {
    /**
     * Returns null when no location is found.
     */
    suspend operator fun invoke(
        latitude: Double,
        longitude: Double
    ): AutoCompleteLocation?
}

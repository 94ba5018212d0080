/*
 * Invocable suspending lookup turning latitude and longitude into one location Result.
 */
package nl.ns.lib.places.location

import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation

interface GetReverseGeo {
    suspend operator fun invoke(latitude: Double, longitude: Double): Result<AutoCompleteLocation>
}

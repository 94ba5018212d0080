/*
 * Suspending lookup of one location by id and optional description, possibly null.
 */
package nl.ns.lib.places.location

import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation

interface GetPoiDetails {
    suspend fun invoke(id: String, description: String?): Result<AutoCompleteLocation?>
}

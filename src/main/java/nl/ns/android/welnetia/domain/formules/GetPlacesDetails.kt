/*
 * Declares a suspend use case that turns a station and a density string into a result of place
 * details.
 */
package nl.ns.android.welnetia.domain.formules

import nl.ns.lib.domain_common.Result
import nl.ns.lib.locations.Station
import nl.ns.lib.places.data.model.details.PlaceDetails

interface GetPlacesDetails {

    suspend operator fun invoke(station: Station, density: String): Result<List<PlaceDetails>>
}

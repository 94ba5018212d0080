/*
 * Carries a chosen AutoCompleteLocation fixed at construction. Correlation id and location type
 * start null and can be set afterwards.
 */
package nl.ns.android.activity.autosuggest

import nl.ns.lib.autosuggest.LocationType
import nl.ns.lib.places.data.model.autocomplete.AutoCompleteLocation

class OnAutoCompleteLocationSelectedEvent(
    val location: AutoCompleteLocation
) {
    var correlationId: String? = null
    var locationType: LocationType? = null
}

/*
 * Declares how an autocomplete suggestion becomes a legacy Location; an implementation may return
 * null.
 */
package nl.ns.android.domein.autocomplete

import nl.ns.component.legacy.commonandroid.stations.models.Location
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation

interface ReisVraagLocationFactory {
    fun toLocation(location: AutoCompleteLocation): Location?
}

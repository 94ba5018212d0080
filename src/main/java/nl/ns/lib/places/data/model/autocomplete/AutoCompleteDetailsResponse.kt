/*
 * Wraps a single autocomplete location as the payload of a Representation and exposes that payload
 * under the name location.
 */
package nl.ns.lib.places.data.model.autocomplete

import nl.ns.framework.json.JsonClass
import nl.ns.framework.network.model.Representation

@JsonClass
class AutoCompleteDetailsResponse(
    location: AutoCompleteLocationResponse
) : Representation<AutoCompleteLocationResponse>(location) {

    val location: AutoCompleteLocationResponse
        get() = payload
}

package nl.ns.component.places.format

import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation

/**
 * Returns the formatted display name, or an empty string when the receiver is null.
 */
fun AutoCompleteLocation?.defaultFormattedName(): String {
    return this?.format()?.name ?: ""
}

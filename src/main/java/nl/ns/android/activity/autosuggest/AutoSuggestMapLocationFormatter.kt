/*
 * Turns a location into one display line: a stop shows its name, and other types show the street
 * plus " number" when a house number exists ("Main" with "5" gives "Main 5"). Null gives an empty
 * string.
 */
package nl.ns.android.activity.autosuggest

import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation
import nl.ns.lib.places.model.PlaceType

class AutoSuggestMapLocationFormatter {

    fun format(location: AutoCompleteLocation?): String = location?.let {
        when (it.type) {
            PlaceType.STOP -> it.name
            else -> "${it.street}${if (it.houseNumber.isNotEmpty()) " ${it.houseNumber}" else ""}"
        }
    }.orEmpty()
}

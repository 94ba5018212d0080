/*
 * Contract for synchronous sources that turn typed text into a list of auto-complete locations.
 */
package nl.ns.android.activity.autosuggest.provider

import nl.ns.lib.places.data.model.autocomplete.AutoCompleteLocation

interface LocalAutoSuggestProvider {

    fun suggest(text: String): List<AutoCompleteLocation>
}

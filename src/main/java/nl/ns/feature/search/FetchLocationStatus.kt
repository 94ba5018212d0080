/*
 * Models a location fetch as idle, loading or succeeded for a given FetchLocationType, or failed
 * with a string resource holding the message to show.
 */
package nl.ns.feature.search

import androidx.annotation.StringRes
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation

sealed class FetchLocationStatus {
    data object Idle : FetchLocationStatus()

    data class Loading(val type: FetchLocationType) : FetchLocationStatus()

    data class Success(val location: AutoCompleteLocation, val type: FetchLocationType) :
        FetchLocationStatus()

    data class Error(@StringRes val messageRes: Int) : FetchLocationStatus()
}

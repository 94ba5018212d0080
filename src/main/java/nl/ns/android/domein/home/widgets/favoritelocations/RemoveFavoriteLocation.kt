/*
 * Removes a location from the favorites in the background, and only when the location carries an
 * id.
 */
package nl.ns.android.domein.home.widgets.favoritelocations

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.coroutines.rx2.rxCompletable
import nl.ns.lib.places.LocationRepository
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation

@StabilityInferred(parameters = 0)
class RemoveFavoriteLocation(private val locationRepository: LocationRepository) {

    operator fun invoke(location: AutoCompleteLocation) {
        // A null id means there is nothing to remove, so nothing happens.
        location.id?.toLong()?.let {
            // The removal is started here and not returned, so callers cannot wait for it or see
            // whether it finished.
            rxCompletable { locationRepository.removeFavorite(it) }.subscribe()
        }
    }
}

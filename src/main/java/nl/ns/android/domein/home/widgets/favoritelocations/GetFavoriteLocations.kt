package nl.ns.android.domein.home.widgets.favoritelocations

import androidx.compose.runtime.internal.StabilityInferred
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import nl.ns.lib.places.LocationRepository
import nl.ns.lib.places.model.PlaceType
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation

@StabilityInferred(parameters = 0)
class GetFavoriteLocations(private val locationRepository: LocationRepository) {

    /**
     * Queries every PlaceType, so favourites of all kinds come back in one list.
     */
    operator fun invoke(): Single<List<AutoCompleteLocation>> =
        rxSingle {
            // Runs inside rxSingle, so the repository call waits until subscription and its
            // exceptions reach the error path.
            locationRepository.retrieveMyLocations(PlaceType.entries.toSet()).filterNotNull()
        }
}

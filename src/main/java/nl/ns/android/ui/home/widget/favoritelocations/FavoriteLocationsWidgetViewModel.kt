/*
 * Exposes the favorite-locations widget state and turns user actions into analytics events,
 * navigation and removals. Each signal from the refresh trigger starts a fresh load of the
 * favorites, and mapLatest cancels an unfinished load when a newer signal arrives. The result is
 * shared in the view model scope, starts as Loading and is only computed while someone collects
 * it. Removing a favorite fires the trigger, so the list is loaded again.
 */
package nl.ns.android.ui.home.widget.favoritelocations

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import nl.ns.android.domein.home.widgets.favoritelocations.GetFavoriteLocations
import nl.ns.android.domein.home.widgets.favoritelocations.RemoveFavoriteLocation
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.threading.coroutines.RefreshTriggerFlow
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation
import timber.log.Timber

internal class FavoriteLocationsWidgetViewModel(
    private val getFavoriteLocations: GetFavoriteLocations,
    private val router: FavoriteLocationsWidgetRouter,
    private val removeFavoriteLocation: RemoveFavoriteLocation,
    private val analytics: AnalyticsTracker,
) : ViewModel() {
    private val refreshTrigger = RefreshTriggerFlow()

    private fun createState() = refreshTrigger.mapLatest<_, FavoriteLocationsWidgetState> {
        try {
            // Suspends until the Rx call yields the favorites list, then wraps it as Content.
            FavoriteLocationsWidgetState.Content(getFavoriteLocations().await())
        } catch (exception: CancellationException) {
            // Rethrown so that cancellation by mapLatest or the scope is not turned into an Error
            // state.
            throw exception
        } catch (exception: Exception) {
            Timber.w(exception, "Failed to load favorite locations")
            // Errors are handled per load, so the upstream stays active and later refresh calls
            // produce new state.
            FavoriteLocationsWidgetState.Error
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), FavoriteLocationsWidgetState.Loading)

    /**
     * Created once at construction; because WhileSubscribed has no timeout, the upstream stops as
     * soon as the last collector leaves.
     */
    val state: StateFlow<FavoriteLocationsWidgetState> = createState()

    fun onAddLocationClicked() {
        analytics.trackLegacyEvent(
            category = ANALYTICS_CATEGORY,
            action = ANALYTICS_FAVORITE_ACTION,
            label = ANALYTICS_FAVORITE_ADD_LABEL,
        )
        router.openAddLocation()
    }

    fun onFavoriteClicked(favorite: AutoCompleteLocation) {
        analytics.trackLegacyEvent(
            category = ANALYTICS_CATEGORY,
            action = ANALYTICS_FAVORITE_ACTION,
            label = ANALYTICS_FAVORITE_CLICK_LABEL,
        )
        // Runs in viewModelScope, so the navigation call is cancelled if the view model is
        // cleared.
        viewModelScope.launch { router.openTravelOptions(favorite) }
    }

    fun onFavoriteRemoveClicked(favorite: AutoCompleteLocation) {
        analytics.trackLegacyEvent(
            category = ANALYTICS_CATEGORY,
            action = ANALYTICS_FAVORITE_ACTION,
            label = ANALYTICS_FAVORITE_REMOVE_LABEL,
        )
        removeFavoriteLocation(favorite)
        // Triggers a reload so the new Content, and its canAddLocations, reflect the list after
        // removal.
        refreshTrigger.refresh()
    }

    /**
     * All events share one category and action and differ only by label.
     */
    companion object {
        private const val ANALYTICS_CATEGORY = "Widgets"
        private const val ANALYTICS_FAVORITE_ACTION = "favorite_locations"
        private const val ANALYTICS_FAVORITE_ADD_LABEL = "favorite_add"
        private const val ANALYTICS_FAVORITE_CLICK_LABEL = "favorite_select"
        private const val ANALYTICS_FAVORITE_REMOVE_LABEL = "favorite_remove"
    }
}

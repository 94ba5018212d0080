/*
 * Loads the favorite locations for a home-screen widget and turns user taps into one-off
 * navigation events. Each emission of the refresh trigger reloads the favorites, and the result is
 * exposed as Loading, Content or Error state. Removing a favorite waits for the removal and then
 * fires the trigger so the list reloads. Other taps push actions into a shared flow, and tapping a
 * favorite first looks up the nearest location as the trip's start.
 */
package nl.ns.feature.planner.home.components.widget.card.favoritelocations

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import nl.ns.framework.threading.coroutines.RefreshTriggerFlow
import nl.ns.lib.locations.Location
import nl.ns.lib.places.GetFavoriteLocations
import nl.ns.lib.places.RemoveFavoriteLocation
import nl.ns.lib.places.location.GetNearestLocation
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation
import nl.ns.lib.places.model.autocomplete.toPlannerLocation
import timber.log.Timber

internal class FavoriteLocationsWidgetViewModel(
    private val getFavoriteLocations: GetFavoriteLocations,
    private val getNearestLocation: GetNearestLocation,
    private val removeFavoriteLocation: RemoveFavoriteLocation
) : ViewModel() {

    private val refreshTrigger = RefreshTriggerFlow()

    /**
     * Must stay below refreshTrigger, since property initializers run in order and createStateFlow
     * reads it.
     */
    val state: StateFlow<FavoriteLocationsWidgetState> = createStateFlow()

    /**
     * One slot of extra buffer lets tryEmit succeed from plain click handlers while a collector is
     * busy; with no collector the event is dropped, as nothing is replayed.
     */
    private val navigationEvents = MutableSharedFlow<NavigationAction>(extraBufferCapacity = 1)
    val navActions: SharedFlow<NavigationAction> = navigationEvents.asSharedFlow()

    sealed interface NavigationAction {
        data class PlanTrip(
            val favoriteLocation: Location,
            val currentLocation: Location?,
        ) : NavigationAction

        data object AddFavoriteLocation : NavigationAction

        data class EditFavoriteLocation(val location: AutoCompleteLocation) : NavigationAction
    }

    private fun createStateFlow(): StateFlow<FavoriteLocationsWidgetState> =
        refreshTrigger.mapLatest<Unit, FavoriteLocationsWidgetState> {
            try {
                FavoriteLocationsWidgetState.Content(getFavoriteLocations())
            } catch (cause: CancellationException) {
                throw cause
            } catch (cause: Exception) {
                Timber.w(cause, "Failed to load favorite locations")
                // Errors are handled per load, so the upstream stays active and later refreshes
                // reload.
                FavoriteLocationsWidgetState.Error
            }
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = FavoriteLocationsWidgetState.Loading
        )

    fun onAddLocationClicked() {
        navigationEvents.tryEmit(NavigationAction.AddFavoriteLocation)
    }

    fun onFavoriteRemoveClicked(favorite: AutoCompleteLocation) {
        viewModelScope.launch {
            removeFavoriteLocation(favorite)
            // Runs only after removal returns, so the reload sees the updated list.
            refreshTrigger.refresh()
        }
    }

    fun onEditLocationClicked(favorite: AutoCompleteLocation) {
        navigationEvents.tryEmit(NavigationAction.EditFavoriteLocation(favorite))
    }

    fun onFavoriteClicked(favorite: AutoCompleteLocation) {
        viewModelScope.launch {
            val location = getNearestLocation()
            navigationEvents.tryEmit(
                NavigationAction.PlanTrip(
                    favoriteLocation = favorite.toPlannerLocation(),
                    currentLocation = location?.toPlannerLocation()
                )
            )
        }
    }
}

/*
 * Drives a screen for saving a location as a favorite. The selected location, a marker label, a
 * custom name and a location type are combined into one State flow. The name and type live in the
 * SavedStateHandle, so UI callbacks write there and the combined state follows. Submitting inserts
 * the location, marks it as favorite with the current name and type, then emits Complete, while
 * back emits Cancel.
 */
package nl.ns.feature.favorite.location

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import nl.ns.component.places.format.defaultFormattedName
import nl.ns.feature.favorite.location.ui.FavoriteLocationInteraction
import nl.ns.lib.places.LocationRepository
import nl.ns.lib.places.model.MyLocationType
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation
import nl.ns.lib.places.model.autocomplete.BasicAutoCompleteLocation
import nl.ns.lib.places.model.autocomplete.StationAutoCompleteLocation

class FavoriteLocationViewModel(
    private val initialLocation: AutoCompleteLocation,
    private val locationRepository: LocationRepository,
    private val savedState: SavedStateHandle,
) : ViewModel(), DefaultLifecycleObserver, FavoriteLocationInteraction {
    /**
     * Held only in memory and never reassigned here, so the location always stays initialLocation.
     */
    private val selectedLocation = MutableStateFlow(initialLocation)

    /**
     * The default is used only when the key is absent from saved state; afterwards
     * onLocationTypeChecked writes the key and this flow follows it.
     */
    private val locationTypeFlow = savedState.getStateFlow("location-type", resolveLocationType())

    private val customNameFlow: StateFlow<String> = savedState.getStateFlow("custom-name", initialLocation.myLocationName)

    /**
     * Computed from initialLocation; nothing here writes "geo-name", so it keeps the restored or
     * initial value.
     */
    private val geoNameFlow: StateFlow<String> = savedState.getStateFlow("geo-name", formatMarkerLabel())

    /**
     * WhileSubscribed stops combining when no collector is active; until the first combined value
     * arrives, createState supplies the value.
     */
    val state: StateFlow<State> =
        combine(
            selectedLocation,
            geoNameFlow,
            customNameFlow,
            locationTypeFlow,
        ) { location, markerLabel, name, type ->
            State(
                location = location,
                markerLabel = markerLabel,
                name = name,
                type = type,
            )
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = createState(),
        )

    /**
     * One slot of extra buffer lets tryEmit from the non-suspending handlers succeed while a
     * collector is busy; events emitted with no collector are not replayed.
     */
    private val eventChannel = MutableSharedFlow<Event>(extraBufferCapacity = 1)

    val events: SharedFlow<Event> = eventChannel.asSharedFlow()

    /**
     * Stations are formatted as they are, basic locations are formatted without their description,
     * and any other kind gets an empty label.
     */
    private fun formatMarkerLabel(): String =
        when (val location = initialLocation) {
            is StationAutoCompleteLocation -> location.copy().defaultFormattedName()
            is BasicAutoCompleteLocation -> location.copy(description = "").defaultFormattedName()
            else -> ""
        }

    private fun resolveLocationType(): MyLocationType {
        return initialLocation.myLocationType ?: MyLocationType.DEFAULT
    }

    private fun createState(): State =
        State(
            location = initialLocation,
            markerLabel = formatMarkerLabel(),
            name = initialLocation.defaultFormattedName(),
            type = resolveLocationType(),
        )

    private fun checkLocationId(location: AutoCompleteLocation) {
        location.id
    }

    override fun onBackClick() {
        eventChannel.tryEmit(Event.Cancel)
    }

    override fun onLocationNameChanged(name: String) {
        savedState["custom-name"] = name
    }

    override fun onLocationTypeChecked(type: MyLocationType) {
        savedState["location-type"] = type
    }

    /**
     * Takes a snapshot of state before launching, so edits made while the insert runs are not
     * saved.
     */
    override fun onSubmitClick() {
        val state = state.value
        val location = state.location
        checkLocationId(location)
        viewModelScope.launch {
            // When insertion gives no id, the coroutine ends with no favorite marked and no
            // Complete event.
            val locationId = locationRepository.insertLocation(location) ?: return@launch
            locationRepository.markAsFavorite(
                id = locationId,
                name = state.name,
                locationType = state.type,
            )
            eventChannel.tryEmit(Event.Complete)
        }
    }

    data class State(
        val location: AutoCompleteLocation,
        val markerLabel: String,
        val name: String,
        val type: MyLocationType,
    )

    enum class Event {
        Complete, Cancel,
    }
}

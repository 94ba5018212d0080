/*
 * Keeps the stack of bottom sheet states for the nearby screen, the filter list, a disruptions
 * flag and the map's start position, and exposes them as read-only flows or a getter. On creation
 * it loads the filters once and watches the selected point of interest. Each distinct selected
 * location that maps to a sheet state replaces the stack with AroundMe plus that sheet, and a
 * shared modality is also reported as an analytics screen. The UI pushes sheets with
 * onBottomSheetStateChanged and pops them with onBottomSheetCloseClicked.
 */
package nl.ns.feature.welnetia

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import nl.ns.feature.welnetia.bottomsheet.content.BottomSheetContentState
import nl.ns.feature.welnetia.disruptions.DisruptionsController
import nl.ns.component.navigation.deeplink.WelneTiaDeepLinkType
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.coordinates.LatLng
import nl.ns.framework.result.Result
import nl.ns.lib.welnetia.domain.WelneTiaAnalytics
import nl.ns.lib.welnetia.domain.model.SelectedPoi
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation
import nl.ns.lib.welnetia.domain.model.WelneTiaFilter
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation.NavigatableLocation.SharedModality
import nl.ns.lib.welnetia.domain.usecase.GetWelneTiaFilters
import nl.ns.lib.welnetia.domain.usecase.LatestMapLocation
import nl.ns.lib.welnetia.domain.usecase.SelectedPointOfInterest
import nl.ns.lib.places.model.PlaceType
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation
import nl.ns.lib.places.model.autocomplete.BasicAutoCompleteLocation

/**
 * Builds a BasicAutoCompleteLocation from only a name and coordinates; every other field is empty,
 * null or PlaceType.UNKNOWN.
 */
private fun createAutoCompleteLocation(
    name: String,
    lat: Double,
    lng: Double
): AutoCompleteLocation {
    return BasicAutoCompleteLocation(
        placeId = "",
        welneTiaLocationId = null,
        name = name,
        description = "",
        lat = lat,
        lng = lng,
        openingHours = emptyList(),
        infoImages = emptyList(),
        infoLinks = emptyList(),
        identifiers = emptyList(),
        type = PlaceType.UNKNOWN,
        extra = mapOf(),
        street = "",
        houseNumber = "",
        postalCode = "",
        city = "",
        stationCode = null,
        stopCode = "",
        stopType = "",
        bicycleStock = null,
        hourlyRateRegular = null,
        dailyRateRegular = null,
        dailyRateTrainPassenger = null,
        numberOfFreePublicParkingSpaces = null,
    )
}

private fun trackModalityScreen(
    analyticsTracker: AnalyticsTracker,
    modality: SharedModality
) {
    // The when is used as a value and has no else, so it must cover every SharedModality case;
    // adding a subtype without a branch here stops compilation.
    val screenName = when (modality) {
        is SharedModality.SharedBike -> Avo.ScreenName.WELNETIA_SHAREDBIKE
        is SharedModality.SharedElectricalBike -> Avo.ScreenName.WELNETIA_DOTTELECTRICALBIKE
        is SharedModality.SharedCar -> Avo.ScreenName.WELNETIA_GREENWHEELSCAR
        is SharedModality.SharedCarPark.SharedStreetParking -> Avo.ScreenName.WELNETIA_STREETPARKING
        is SharedModality.SharedCarPark.SharedGarageParking -> Avo.ScreenName.WELNETIA_SHAREDCARPARK
        is SharedModality.SharedScooter -> Avo.ScreenName.WELNETIA_CHECKSCOOTER
    }

    analyticsTracker.trackScreen(
        screenName = screenName
    )
}

/**
 * State of the nearby-me screen: the stack of bottom sheets, the filters to choose from and the
 * place the map opens at. A selected shared modality is reported to analytics as its own screen.
 */
class WelneTiaViewModel(
    bottomSheetState: List<BottomSheetContentState>,
    private val userTappedPoiUri: String?,
    private val deeplinkType: WelneTiaDeepLinkType?,
    private val selectedPointOfInterest: SelectedPointOfInterest,
    private val latestMapLocation: LatestMapLocation,
    private val getWelneTiaFilters: GetWelneTiaFilters,
    private val welneTiaAnalytics: WelneTiaAnalytics,
    private val disruptionsController: DisruptionsController,
) : ViewModel() {

    /**
     * The stack is never empty: an empty constructor list and an emptied stack on close both fall
     * back to AroundMe, and the other writes only add entries or set two.
     */
    private val bottomSheetStack = MutableStateFlow(bottomSheetState.ifEmpty { listOf(BottomSheetContentState.AroundMe) })
    val bottomSheetStates: StateFlow<List<BottomSheetContentState>> = bottomSheetStack.asStateFlow()

    private val filtersState = MutableStateFlow<List<WelneTiaFilter>>(emptyList())
    val filters: StateFlow<List<WelneTiaFilter>> = filtersState.asStateFlow()

    val shouldShowDisruptions: StateFlow<Boolean?> = disruptionsController.shouldShowDisruptionsFlow(viewModelScope)

    // A deeplink position wins over the map center of the previous visit.
    val initialMapLocation: LatLng?
        get() = deeplinkType?.latLngOptional ?: latestMapLocation.get()

    init {
        viewModelScope.launch {
            // On Error nothing is written, so filters stays an empty list and the load is not
            // retried.
            when (val result = getWelneTiaFilters.getFilters()) {
                is Result.Success -> filtersState.value = result.data
                is Result.Error -> Unit
            }
        }
        viewModelScope.launch {
            // distinctUntilChanged drops repeated equal selections, so the same selection is
            // neither tracked nor able to reset the stack twice in a row. Example: with the stack
            // [AroundMe, Btm, PickupPoint], selecting a station sets it to [AroundMe,
            // TrainStation].
            selectedPointOfInterest.get().distinctUntilChanged().collect { selected ->
                val location = (selected as? SelectedPoi.SelectedLocation)?.location
                // Tracking happens before the mapping, so it also fires when the stack is left
                // alone.
                if (location is SharedModality) trackModalityScreen(welneTiaAnalytics.analyticsTracker, location)
                // A selection that is not a SelectedLocation, or maps to null, leaves the stack
                // unchanged.
                location?.toBottomSheetState()?.let { state ->
                    bottomSheetStack.value = listOf(BottomSheetContentState.AroundMe, state)
                }
            }
        }
    }

    fun onBottomSheetStateChanged(state: BottomSheetContentState) {
        // Appends without a duplicate check, so the same state can sit on the stack more than
        // once.
        bottomSheetStack.value = bottomSheetStack.value + state
    }

    /**
     * Goes back one sheet; leaving the last detail sheet also clears the selected point of interest.
     */
    fun onBottomSheetCloseClicked() {
        // Example: [AroundMe, SharedModality] becomes [AroundMe] and the selection is reset. A
        // plain [AroundMe] drops to empty, falls back to [AroundMe] and resets again.
        bottomSheetStack.value = bottomSheetStack.value.dropLast(1).ifEmpty { listOf(BottomSheetContentState.AroundMe) }
        if (bottomSheetStack.value.last() == BottomSheetContentState.AroundMe) selectedPointOfInterest.reset()
    }
}

/**
 * when takes the first matching branch, so Station and SharedModality are tested before the wider
 * NavigatableLocation check. Any other location gives null.
 */
private fun WelneTiaLocation.toBottomSheetState(): BottomSheetContentState? = when (this) {
    is WelneTiaLocation.NavigatableLocation.Station -> BottomSheetContentState.TrainStation
    is SharedModality -> BottomSheetContentState.SharedModality
    is WelneTiaLocation.NavigatableLocation -> BottomSheetContentState.Btm
    is WelneTiaLocation.PickUpPointLocation -> BottomSheetContentState.PickupPoint
    else -> null
}

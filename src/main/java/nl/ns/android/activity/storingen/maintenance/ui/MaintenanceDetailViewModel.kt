/*
 * Loads one maintenance disruption by id and exposes it to the screen as a page state, a map state
 * and navigation events, all as LiveData. onMaintenanceSelected drives the flow: it marks both
 * states as loading, fetches the disruption in the configured language and maps it to a detail
 * item. When Play Services are present, it then builds the map data and track coordinates in
 * parallel. The button handlers only emit navigation events, and the travel planner handler also
 * sends an analytics event. onResume records the screen view.
 */
package nl.ns.android.activity.storingen.maintenance.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import nl.ns.android.activity.storingen.kaart.compose.data.DetailMapState
import nl.ns.android.activity.storingen.kaart.compose.data.DisruptionDetailMapDataMapper
import nl.ns.android.activity.storingen.maintenance.ui.data.MaintenanceDetailItem
import nl.ns.android.activity.storingen.maintenance.ui.data.MaintenanceDetailItemMapper
import nl.ns.component.common.playservices.PlayServicesAvailabilityCheck
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.localization.Language
import nl.ns.framework.result.Result
import nl.ns.lib.disruption.domain.model.Disruption
import nl.ns.lib.disruption.domain.model.DisruptionType
import nl.ns.lib.disruption.domain.usecase.GetDisruption
import nl.ns.lib.featuretoggle.domain.FeatureFlag
import nl.ns.lib.featuretoggle.domain.repository.FeatureFlagRepository
import nl.ns.lib.trackcoordinates.domain.usecase.GetSectionCoordinates

class MaintenanceDetailViewModel(
    private val analyticsTracker: AnalyticsTracker,
    private val getConfiguredLanguage: GetConfiguredLanguage,
    private val getDisruption: GetDisruption,
    private val maintenanceDetailItemMapper: MaintenanceDetailItemMapper,
    internal val mapDataMapper: DisruptionDetailMapDataMapper,
    internal val getSectionCoordinates: GetSectionCoordinates,
    private val playServicesCheck: PlayServicesAvailabilityCheck,
    private val featureFlagRepository: FeatureFlagRepository
) : ViewModel() {

    /**
     * Read from the repository on first access, which is the first successful load, and reused for
     * every later Success state of this ViewModel; the flag below is cached the same way.
     */
    private val isFeedbackButtonEnabled by lazy {
        featureFlagRepository.get(FeatureFlag.SingleValue.MaintenanceFeedbackButton)
    }

    private val isTravelPlannerButtonAtTop by lazy {
        featureFlagRepository.get(FeatureFlag.SingleValue.ABTestMaintenancePlannerButtonAtTop)
    }

    /**
     * Loading is set at the start of each load and replaced by Success or Error once the fetch
     * returns.
     */
    sealed class State {
        data object Loading : State()
        data class Success(
            val maintenanceDetailItem: MaintenanceDetailItem,
            val showFeedbackButton: Boolean,
            val showTravelPlannerButtonAtTop: Boolean
        ) : State()
        data object Error : State()
    }

    interface Navigation {
        data object Back : Navigation
        data object FeedbackForm : Navigation
        data object TravelPlanner : Navigation
    }

    private val _state = MutableLiveData<State>()
    val state: LiveData<State> = _state

    private val _mapState = MutableLiveData<DetailMapState>()
    val detailMapState: LiveData<DetailMapState> = _mapState

    private val _navigation = SingleLiveEvent<Navigation>()
    internal val navigation: LiveData<Navigation> = _navigation

    fun onBackButtonClicked() {
        _navigation.value = Navigation.Back
    }

    fun onFeedbackButtonClicked() {
        _navigation.value = Navigation.FeedbackForm
    }

    fun onMaintenanceSelected(disruptionId: String) = viewModelScope.launch {
        _state.value = State.Loading
        val hasPlayServices = playServicesCheck()
        // Without Play Services the map goes straight to Error and stays there, because the map
        // branch below is skipped.
        _mapState.value = if (hasPlayServices) DetailMapState.Loading else DetailMapState.Error
        // Only Language.EN requests "en"; every other configured language requests "nl" text.
        val language = getConfiguredLanguage().run {
            if (this == Language.EN) "en"
            else "nl"
        }

        // A failed fetch sets both the page and the map to Error, so neither is left in Loading.
        when (val result = getDisruption.execute(language, disruptionId, DisruptionType.MAINTENANCE)) {
            is Result.Error -> {
                _state.value = State.Error
                _mapState.value = DetailMapState.Error
            }
            is Result.Success -> {
                val disruption = result.data as Disruption.Maintenance
                val maintenanceDetailItem = maintenanceDetailItemMapper.map(disruption)
                // Page content is published before the map work starts, so the text can show while
                // the map is still Loading.
                _state.value = State.Success(
                    maintenanceDetailItem,
                    showFeedbackButton = isFeedbackButtonEnabled,
                    showTravelPlannerButtonAtTop = isTravelPlannerButtonAtTop,
                )
                if (hasPlayServices) {
                    // Tracks and map data run as concurrent children of this coroutine. A failed
                    // coordinate lookup becomes null through getOrNull, and each section's
                    // coordinates become one list of LatLng.
                    val tracks = async {
                        getSectionCoordinates().getOrNull()?.map { section ->
                            section.coordinates.map { LatLng(it.latitude, it.longitude) }
                        }
                    }
                    val mapData = async { mapDataMapper.map(
                        result.data as Disruption,
                        maintenanceDetailItem.mapMarker
                    ) }
                    val allTracksAndMapData = Pair(tracks.await(), mapData.await())
                    // The map only succeeds when both parts are present; for example, tracks that
                    // load while the mapper returns null give DetailMapState.Error.
                    if (allTracksAndMapData.second != null && allTracksAndMapData.first != null) {
                        _mapState.value = DetailMapState.Success(disruption, allTracksAndMapData.first!!, allTracksAndMapData.second!!)
                    } else {
                        _mapState.value = DetailMapState.Error
                    }
                }
            }
        }
    }

    fun onResume() {
        analyticsTracker.trackScreen(Avo.ScreenName.DISRUPTIONS_MAINTENANCEDETAIL)
    }

    fun onTravelPlannerButtonClicked() {
        analyticsTracker.trackEvent(TRAVEL_PLANNER_BUTTON_EVENT)
        _navigation.value = Navigation.TravelPlanner
    }

    companion object {
        /**
         * Analytics event name sent when the travel planner button is tapped, just before the
         * navigation event is emitted.
         */
        const val TRAVEL_PLANNER_BUTTON_EVENT = "planned_maintenance_to_travel_planner"
    }
}

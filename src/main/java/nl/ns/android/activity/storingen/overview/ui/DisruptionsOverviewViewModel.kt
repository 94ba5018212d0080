/*
 * Drives the disruptions overview screen. refresh fetches disruptions in the configured language
 * and publishes a sorted list through state. When Play Services are available, it also loads track
 * section coordinates and map data concurrently to build mapState. List clicks are tracked for
 * analytics, and both list and marker clicks become navigation events to the detail screen.
 * refreshIfNeeded limits reloads using the timestamp that refresh records.
 */
package nl.ns.android.activity.storingen.overview.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import nl.ns.android.activity.storingen.overview.ui.data.DisruptionItem
import nl.ns.android.activity.storingen.overview.ui.data.mapper.DisruptionItemMapper
import nl.ns.android.activity.storingen.overview.ui.data.usecase.SortDisruptionItems
import nl.ns.android.activity.storingen.overview.ui.map.DisruptionOverviewMapDataMapper
import nl.ns.android.activity.storingen.overview.ui.map.OverviewMapState
import nl.ns.component.common.legacy.ui.util.datetime.DurationInMillis
import nl.ns.component.common.playservices.PlayServicesAvailabilityCheck
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.localization.Language
import nl.ns.framework.result.Result
import nl.ns.lib.disruption.domain.DisruptionRepository
import nl.ns.lib.disruption.domain.model.Disruption
import nl.ns.lib.disruption.domain.model.calamity.CalamityPriority
import nl.ns.lib.trackcoordinates.domain.usecase.GetSectionCoordinates

class DisruptionsOverviewViewModel(
    private val getConfiguredLanguage: GetConfiguredLanguage,
    private val disruptionsRepository: DisruptionRepository,
    private val sortDisruptionItems: SortDisruptionItems,
    private val analyticsTracker: AnalyticsTracker,
    private val disruptionOverviewMapDataMapper: DisruptionOverviewMapDataMapper,
    private val getSectionCoordinates: GetSectionCoordinates,
    private val playServicesCheck: PlayServicesAvailabilityCheck,
) : ViewModel() {
    /**
     * Epoch milliseconds of the last refresh start. The value 0 means never, so the first
     * refreshIfNeeded always triggers a load.
     */
    private var lastRefresh: Long = 0

    private val _state = MutableLiveData<State>()
    val state: LiveData<State> = _state

    private val _mapState = MutableLiveData<OverviewMapState>()
    val mapState: LiveData<OverviewMapState> = _mapState

    private val _navigation = SingleLiveEvent<Navigation>()
    val navigation: LiveData<Navigation> = _navigation

    fun onDisruptionClicked(disruptionItem: DisruptionItem) {
        // The tag depends on the item kind and, for calamities, on priority: PRIO1 gives the
        // calamity tag, PRIO2 the red line tag and PRIO3 the white line tag. Because this when is
        // an expression without else, a new item kind or priority will not compile until it is
        // mapped here.
        val eventCreatedTag = when (disruptionItem) {
            is DisruptionItem.CalamityDisruptionItem -> when (disruptionItem.priority) {
                CalamityPriority.PRIO1 -> ANALYTICS_CLICK_CALAMITY
                CalamityPriority.PRIO2 -> ANALYTICS_CLICK_RED_LINE
                CalamityPriority.PRIO3 -> ANALYTICS_CLICK_WHITE_LINE
            }
            is DisruptionItem.MaintenanceDisruptionItem -> ANALYTICS_CLICK_MAINTENANCE
            is DisruptionItem.NormalDisruptionItem -> ANALYTICS_CLICK_DISRUPTION
        }
        analyticsTracker.trackSelectContent("button", eventCreatedTag)

        _navigation.value = Navigation.DisruptionDetail(disruptionItem)
    }

    /**
     * Marker taps carry a domain Disruption, so it is mapped to a DisruptionItem first. Unlike
     * list clicks, no analytics event is sent here.
     */
    fun onDisruptionMarkerClicked(disruption: Disruption) {
        _navigation.value = Navigation.DisruptionDetail(DisruptionItemMapper.map(disruption))
    }

    fun onDisruptionsOverviewTabShown() {
        analyticsTracker.trackScreen(Avo.ScreenName.DISRUPTIONS_ACTUAL)
    }

    fun refresh() {
        viewModelScope.launch {
            // This must be read before Loading overwrites the state. If a list is already shown,
            // Loading(isRefreshing = true) lets the UI tell a reload apart from a first load.
            val wasSuccess = _state.value is State.Success
            // The timestamp is set when loading starts, not on success, so a failed load also
            // postpones refreshIfNeeded.
            lastRefresh = System.currentTimeMillis()
            _state.value = State.Loading(isRefreshing = wasSuccess)

            val playServicesAvailable = playServicesCheck()
            // Without Play Services the map goes straight to Error, and the map loading branch
            // below is skipped entirely.
            _mapState.value = if (playServicesAvailable) OverviewMapState.Loading else OverviewMapState.Error

            // Only English is sent as "en"; every other configured language falls back to "nl".
            val languageCode = when (getConfiguredLanguage()) {
                Language.EN -> "en"
                else -> "nl"
            }

            when (val result = disruptionsRepository.getDisruptions(languageCode, true)) {
                is Result.Success -> {
                    val originalDisruptionItems = result.data
                    // The list is published before the map work begins, so it appears without
                    // waiting on coordinates or map data.
                    _state.value = State.Success(
                        originalDisruptionItems
                            .map { DisruptionItemMapper.map(it) }
                            .let(sortDisruptionItems::invoke),
                    )
                    if (playServicesAvailable) {
                        // Track coordinates and map data are loaded in parallel
                        val polylineOptionsListJob = async {
                            // A failed coordinates lookup yields null, which later turns the map
                            // state into Error. Otherwise each section becomes one list of LatLng
                            // points.
                            getSectionCoordinates().getOrNull()?.map { requiredSection ->
                                requiredSection.coordinates.map { point ->
                                    LatLng(point.latitude, point.longitude)
                                }
                            }
                        }

                        val mapDataJob = async {
                            disruptionOverviewMapDataMapper.map(originalDisruptionItems)
                        }
                        val polylinePoints = polylineOptionsListJob.await()
                        val mapData = mapDataJob.await()
                        // The map needs both results. If either is null, the map shows Error while
                        // the list stays in Success.
                        if (polylinePoints != null && mapData != null) {
                            _mapState.value =
                                OverviewMapState.Success(polylinePoints, originalDisruptionItems, mapData)
                        } else {
                            _mapState.value = OverviewMapState.Error
                        }
                    }
                }
                is Result.Error -> {
                    // This expression only reads the error. Any failure leads to the same Error
                    // states for both list and map.
                    result.error
                    _state.value = State.Error
                    _mapState.value = OverviewMapState.Error
                }
            }
        }
    }

    fun refreshIfNeeded() {
        // The elapsed time must exceed ONE_MINUTE; an elapsed time exactly equal to it does not
        // trigger a refresh.
        if (System.currentTimeMillis() - lastRefresh > DurationInMillis.ONE_MINUTE) {
            refresh()
        }
    }

    sealed class State {
        /**
         * refresh sets isRefreshing to true only when the previous state was Success, so the first
         * load and loads after an error use false.
         */
        data class Loading(val isRefreshing: Boolean = false) : State()
        data class Success(val disruptionItems: List<DisruptionItem>) : State()
        data object Error : State()
    }

    sealed class Navigation {
        /**
         * Carries the whole item, so the detail screen gets the already mapped data from either a
         * list click or a marker tap.
         */
        data class DisruptionDetail(val disruptionItem: DisruptionItem) : Navigation()
    }

    companion object {
        /**
         * These values are the content tags passed to trackSelectContent with the "button" type
         * when a list item is clicked.
         */
        const val ANALYTICS_CLICK_DISRUPTION = "disruptions_actual_disruption"
        const val ANALYTICS_CLICK_MAINTENANCE = "disruptions_actual_maintenance"
        const val ANALYTICS_CLICK_CALAMITY = "disruptions_actual_calamity"
        const val ANALYTICS_CLICK_WHITE_LINE = "disruptions_actual_white_line"
        const val ANALYTICS_CLICK_RED_LINE = "disruptions_actual_red_line"
    }
}

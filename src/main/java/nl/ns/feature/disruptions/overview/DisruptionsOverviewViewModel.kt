/*
 * Loads service disruptions for an overview screen and exposes them as two LiveData streams, one
 * for the list and one for the map, plus navigation events for list-item and map-marker clicks.
 * refresh does all of the loading. It marks both streams as loading and fetches disruptions in the
 * configured language. It then publishes the sorted list and builds the map state from track
 * section coordinates and mapped disruption data, which are fetched in parallel. refreshIfNeeded
 * throttles reloads using the refresh start time that refresh stores in lastRefreshTime.
 */
package nl.ns.feature.disruptions.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import nl.ns.component.common.playservices.PlayServicesAvailabilityCheck
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.feature.disruptions.overview.data.DisruptionItem
import nl.ns.feature.disruptions.overview.data.mapper.DisruptionItemMapper
import nl.ns.feature.disruptions.overview.data.usecase.SortDisruptionItems
import nl.ns.feature.disruptions.overview.map.DisruptionOverviewMapDataMapper
import nl.ns.feature.disruptions.overview.map.OverviewMapState
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.localization.Language
import nl.ns.framework.result.Result
import nl.ns.lib.disruption.domain.DisruptionRepository
import nl.ns.lib.disruption.domain.model.Disruption
import nl.ns.lib.trackcoordinates.domain.usecase.GetSectionCoordinates
import kotlin.time.Duration.Companion.minutes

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
     * Mutable holders kept private; the public properties below expose them only as read-only
     * LiveData.
     */
    private val stateData = MutableLiveData<State>()
    private val mapStateData = MutableLiveData<OverviewMapState>()
    private val navigationEvent = SingleLiveEvent<Navigation>()

    /**
     * Epoch milliseconds when the latest refresh started; the initial 0 makes the first
     * refreshIfNeeded call always refresh.
     */
    private var lastRefreshTime = 0L

    val mapState: LiveData<OverviewMapState> get() = mapStateData

    val state: LiveData<State> get() = stateData

    val navigation: LiveData<Navigation> = navigationEvent

    fun onDisruptionClicked(disruptionItem: DisruptionItem) {
        navigationEvent.value = Navigation.DisruptionDetail(disruptionItem)
    }

    /**
     * Converts the domain model with the same mapper the list uses, so marker and list clicks
     * produce the same detail navigation.
     */
    fun onDisruptionMarkerClicked(disruption: Disruption) {
        val disruptionItem = DisruptionItemMapper.map(disruption)

        navigationEvent.value = Navigation.DisruptionDetail(disruptionItem)
    }

    fun onDisruptionsOverviewTabShown() {
        analyticsTracker.trackScreen(Avo.ScreenName.DISRUPTIONS_ACTUAL)
    }

    fun refresh() {
        viewModelScope.launch {
            // If the state is success we don't want to change the ui to loading
            val isRefreshingIfSuccess = stateData.value is State.Success
            val currentTimeMillis = System.currentTimeMillis()

            // Recorded when the refresh starts, not when it finishes, so a refresh that is still
            // running or later fails still counts for the one-minute throttle.
            lastRefreshTime = currentTimeMillis

            // After an earlier Success this emits Loading(true), letting the UI keep showing its
            // list; otherwise it emits Loading(false).
            stateData.value = State.Loading(isRefreshingIfSuccess)

            val playServicesAvailable = playServicesCheck()

            // Without Play Services the map becomes Error here, and the map branch below is
            // skipped, so it stays Error for this refresh.
            mapStateData.value = when (playServicesAvailable) {
                true -> OverviewMapState.Loading
                false -> OverviewMapState.Error
            }

            // Every language other than EN falls back to "nl".
            val language = when (getConfiguredLanguage() == Language.EN) {
                true -> "en"
                false -> "nl"
            }

            when (val result = disruptionsRepository.getDisruptions(language, true)) {
                is Result.Success -> {
                    val disruptions = result.data
                    val disruptionItems = disruptions.map(DisruptionItemMapper::map)
                    val sortedDisruptionItems = sortDisruptionItems(disruptionItems)

                    // The list is published before any map work starts, so slow coordinate loading
                    // does not delay it.
                    stateData.value = State.Success(sortedDisruptionItems)

                    if (playServicesAvailable) {
                        // Both async blocks start before either is awaited, so the coordinate
                        // lookup and the map data mapping run concurrently. Each section's
                        // coordinates are converted into a list of LatLng.
                        val sectionCoordinatesDeferred = async {
                            getSectionCoordinates().getOrNull()?.map { list ->
                                list.coordinates.map { LatLng(it.latitude, it.longitude) }
                            }
                        }
                        val mapDataDeferred = async { disruptionOverviewMapDataMapper.map(disruptions) }

                        val sectionCoordinates = sectionCoordinatesDeferred.await()
                        val mapData = mapDataDeferred.await()

                        // If either part is missing (getOrNull returned null or the mapper
                        // returned null), the whole map shows Error even though the list
                        // succeeded.
                        mapStateData.value = if (sectionCoordinates == null || mapData == null) {
                            OverviewMapState.Error
                        } else {
                            OverviewMapState.Success(
                                tracks = sectionCoordinates,
                                disruptions = disruptions,
                                mapData = mapData,
                            )
                        }
                    }
                }

                is Result.Error -> {
                    result.error
                    // On a failed fetch both the list and the map show Error, whether or not Play
                    // Services is available.
                    stateData.value = State.Error
                    mapStateData.value = OverviewMapState.Error
                }
            }
        }
    }

    /**
     * Example: with the last refresh at 1,000,000 ms, a call at 1,060,000 gives a difference of
     * 60,000, which is not greater than 60,000, so nothing happens. A call at 1,060,001 triggers a
     * refresh.
     */
    fun refreshIfNeeded() {
        val currentTimeMillis = System.currentTimeMillis()
        val differenceSinceLastRefresh = currentTimeMillis - lastRefreshTime
        if (differenceSinceLastRefresh > 1.minutes.inWholeMilliseconds) {
            refresh()
        }
    }

    sealed class State {
        /**
         * isRefreshing is true only when loading on top of a previous Success state.
         */
        data class Loading(val isRefreshing: Boolean = false) : State()
        data class Success(val disruptionItems: List<DisruptionItem>) : State()
        data object Error : State()
    }

    sealed class Navigation {
        data class DisruptionDetail(val disruptionItem: DisruptionItem) : Navigation()
    }
}

/*
 * Backs the upcoming maintenance screen by publishing load states and one-shot navigation events
 * as LiveData. refresh fetches disruptions in the configured language, keeps only maintenance
 * entries, and hands them to the processor for filtering and grouping. It publishes Loading and
 * then either Success or Error. Every state carries the station filter that was current when that
 * refresh began. setSelectedStation reloads only when the filter actually changes, and
 * refreshIfNeeded reloads only once the last refresh is more than fifteen minutes old. The click
 * handlers record analytics before emitting navigation.
 */
package nl.ns.android.activity.storingen.upcoming.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.YearMonth
import kotlinx.coroutines.launch
import nl.ns.android.activity.storingen.overview.ui.data.DisruptionItem
import nl.ns.android.activity.storingen.upcoming.ui.data.SelectedStation
import nl.ns.android.activity.storingen.upcoming.ui.data.UpcomingMaintenanceItem
import nl.ns.android.activity.storingen.upcoming.ui.data.UpcomingMaintenanceItemProcessor
import nl.ns.component.common.legacy.ui.util.datetime.DurationInMillis
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.localization.Language
import nl.ns.framework.result.Result
import nl.ns.lib.disruption.domain.DisruptionRepository
import nl.ns.lib.disruption.domain.model.Disruption

class UpcomingMaintenanceViewModel(
    private val getConfiguredLanguage: GetConfiguredLanguage,
    private val disruptionsRepository: DisruptionRepository,
    private val analyticsTracker: AnalyticsTracker,
    private val upcomingMaintenanceItemProcessor: UpcomingMaintenanceItemProcessor
) : ViewModel() {

    /**
     * Holds the start time of the last refresh in milliseconds; 0 means none yet, so the first
     * refreshIfNeeded call always reloads.
     */
    private var lastRefresh: Long = 0L
    /**
     * Null means no station filter is applied.
     */
    private var stationToFilter: SelectedStation? = null

    private val _state: MutableLiveData<State> = MutableLiveData<State>()

    val state: LiveData<State> = _state

    private val _navigation: SingleLiveEvent<Navigation> = SingleLiveEvent()

    val navigation: LiveData<Navigation> = _navigation

    fun onMaintenanceClicked(disruptionItem: DisruptionItem) {
        analyticsTracker.trackSelectContent(
            "button",
            ANALYTICS_CLICK_MAINTENANCE
        )
        _navigation.value = Navigation.DisruptionDetail(disruptionItem)
    }

    fun onSearchClicked() {
        _navigation.value = Navigation.AutoSuggestActivity
    }

    fun onUpcomingMaintenanceTabShown() {
        analyticsTracker.trackScreen(Avo.ScreenName.DISRUPTIONS_PLANNED)
    }

    fun refresh() {
        viewModelScope.launch {
            // The timestamp is taken before the request, so refreshIfNeeded measures from the
            // start even when the load fails.
            lastRefresh = System.currentTimeMillis()
            // The filter at the start of the refresh is used for all resulting states
            val station = stationToFilter
            _state.value = State.Loading(station)
            // Any language other than English falls back to Dutch.
            val language = if (getConfiguredLanguage() == Language.EN) {
                "en"
            } else {
                "nl"
            }
            when (val result = disruptionsRepository.getDisruptions(language, false)) {
                is Result.Success -> {
                    // Every other disruption type is dropped, so only maintenance reaches the
                    // processor.
                    val upcomingMaintenance: List<Disruption.Maintenance> = result.data.mapNotNull {
                        if (it is Disruption.Maintenance) {
                            it
                        } else {
                            null
                        }
                    }

                    // The processor returns both the total count and the items grouped by
                    // YearMonth for the station.
                    val upcomingMaintenances = upcomingMaintenanceItemProcessor.process(upcomingMaintenance, station)

                    _state.value = State.Success(
                        station,
                        upcomingMaintenances.maintenanceCount,
                        upcomingMaintenances.yearMonthMap
                    )
                }
                is Result.Error -> {
                    // The Error state still carries the filter, so the UI can keep showing the
                    // selected station.
                    _state.value = State.Error(filter = station)
                }
            }
        }
    }

    fun refreshIfNeeded() {
        // The limit is fifteen times ONE_MINUTE, so a call ten minutes after the last refresh does
        // nothing, while a call sixteen minutes after reloads.
        if (System.currentTimeMillis() - lastRefresh > DurationInMillis.ONE_MINUTE * 15) {
            refresh()
        }
    }

    fun setSelectedStation(station: SelectedStation?) {
        // Selecting the same station again, or null again, triggers no reload.
        if (stationToFilter != station) {
            stationToFilter = station
            refresh()
        }
    }

    sealed class State {
        /**
         * Every state exposes the filter it was produced for.
         */
        abstract val filter: SelectedStation?

        data class Loading(override val filter: SelectedStation?) : State()

        data class Success(
            override val filter: SelectedStation?,
            val resultCount: Int,
            val disruptionItems: Map<YearMonth, List<UpcomingMaintenanceItem>>
        ) : State()

        data class Error(override val filter: SelectedStation?) : State()
    }

    sealed class Navigation {
        data class DisruptionDetail(val disruptionItem: DisruptionItem) : Navigation()
        data object AutoSuggestActivity : Navigation()
    }

    companion object {
        /**
         * This content id is sent with the "button" content type when a maintenance item is
         * clicked.
         */
        const val ANALYTICS_CLICK_MAINTENANCE = "disruptions_planned_maintenance"
    }
}

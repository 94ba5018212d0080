/*
 * Holds the screen state for the list of upcoming maintenance work, optionally filtered by a
 * selected station, and emits one-off navigation requests. refresh fetches all disruptions, keeps
 * the maintenance entries and has UpcomingMaintenanceItemProcessor group them by month. It
 * publishes Loading and then Success or Error through state. setSelectedStation and
 * refreshIfNeeded trigger reloads. lastRefreshTime, shared by refresh and refreshIfNeeded, keeps
 * refreshIfNeeded from reloading more than once per 15 minutes.
 */
package nl.ns.feature.disruptions.upcoming

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.YearMonth
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.launch
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.feature.disruptions.overview.data.DisruptionItem
import nl.ns.android.activity.storingen.upcoming.ui.data.SelectedStation
import nl.ns.android.activity.storingen.upcoming.ui.data.UpcomingMaintenanceItem
import nl.ns.android.activity.storingen.upcoming.ui.data.UpcomingMaintenanceItemProcessor
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.localization.Language
import nl.ns.framework.result.Result
import nl.ns.lib.disruption.domain.DisruptionRepository
import nl.ns.lib.disruption.domain.model.Disruption

class UpcomingMaintenanceViewModel(
    private val getConfiguredLanguage: GetConfiguredLanguage,
    private val disruptionRepository: DisruptionRepository,
    private val analyticsTracker: AnalyticsTracker,
    private val upcomingMaintenanceItemProcessor: UpcomingMaintenanceItemProcessor
) : ViewModel() {

    private val mutableState = MutableLiveData<State>()
    val state: LiveData<State> = mutableState

    private val navigationEvent = SingleLiveEvent<Navigation>()
    val navigation: LiveData<Navigation> = navigationEvent

    //Refreshes list when last update was more than 15 minutes ago.
    private var lastRefreshTime = 0L

    private var selectedStation: SelectedStation? = null

    fun onMaintenanceClicked(disruptionItem: DisruptionItem) {
        navigationEvent.value = Navigation.DisruptionDetail(disruptionItem = disruptionItem)
    }

    fun onSearchClicked() {
        navigationEvent.value = Navigation.AutoSuggestActivity
    }

    fun onUpcomingMaintenanceTabShown() {
        analyticsTracker.trackScreen(Avo.ScreenName.DISRUPTIONS_PLANNED)
    }

    fun refresh() {
        viewModelScope.launch {
            // The timestamp is taken when loading starts, not on success, so a failed load also
            // counts as a refresh for refreshIfNeeded.
            lastRefreshTime = System.currentTimeMillis()
            // The station is read once, so the request and every state it publishes carry the same
            // filter even if the selection changes while loading.
            val filter = selectedStation
            mutableState.value = State.Loading(filter = filter)
            // Every configured language other than English is requested as Dutch.
            val language = if (getConfiguredLanguage() == Language.EN) "en" else "nl"
            val result = disruptionRepository.getDisruptions(language, false)
            if (result is Result.Success<List<Disruption>>) {
                // Only maintenance entries are kept; other kinds of disruption are dropped before
                // grouping.
                val maintenanceList = result.data.filterIsInstance<Disruption.Maintenance>()
                val upcomingMaintenances = upcomingMaintenanceItemProcessor.process(maintenanceList, filter)
                mutableState.value = State.Success(
                    filter = filter,
                    resultCount = upcomingMaintenances.maintenanceCount,
                    disruptionItems = upcomingMaintenances.yearMonthMap
                )
            }
            if (result is Result.Error) {
                mutableState.value = State.Error(filter = filter)
            }
        }
    }

    fun refreshIfNeeded() {
        // While lastRefreshTime is still 0, the difference is the whole epoch time, so the first
        // call always refreshes. After a refresh at time t, a call at t plus 900000 ms does
        // nothing, and a call at t plus 900001 ms reloads.
        val timeSinceLastRefresh = System.currentTimeMillis() - lastRefreshTime
        if (timeSinceLastRefresh > 15.minutes.inWholeMilliseconds) { //15 minutes
            refresh()
        }
    }

    fun setSelectedStation(station: SelectedStation?) {
        // Stations are compared by equality, so picking the same station again does not reload,
        // while passing null after a station was set clears the filter and reloads.
        if (selectedStation != station) {
            selectedStation = station
            refresh()
        }
    }

    sealed class State {

        /**
         * Every state carries the filter it was loaded for, so the screen can show the selected
         * station while loading and after an error too.
         */
        abstract val filter: SelectedStation?

        data class Loading(
            override val filter: SelectedStation?
        ) : State()

        data class Success(
            override val filter: SelectedStation?,
            val resultCount: Int,
            val disruptionItems: Map<YearMonth, List<UpcomingMaintenanceItem>>
        ) : State()

        data class Error(
            override val filter: SelectedStation?
        ) : State()
    }

    sealed class Navigation {
        data class DisruptionDetail(val disruptionItem: DisruptionItem) : Navigation()
        data object AutoSuggestActivity : Navigation()
    }
}

/*
 * Tracks which tab of the saved-travels screen is selected and keeps that choice in a key-value
 * store so it comes back on resume. The constructor starts with the first tab selected and every
 * enum entry in the tab list. onResume rebuilds the list, then restores the stored index.
 * setTabSelected updates the state flow, stores the index and records a screen view. trackScreen
 * reads the state, so it must run after the update. Observers see the read-only tabsState, which
 * wraps the same flow that mutableTabsState writes to.
 */
package nl.ns.feature.savedtravels.tabs

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.featureflag.FeatureFlag
import nl.ns.framework.featureflag.repository.FeatureFlagRepository
import nl.ns.framework.storage.KeyValueStore

internal class SavedTravelsViewModel : ViewModel {
    enum class SavedTravelsTabs {
        SAVED_TRIPS,
        NOTIFICATIONS,
    }

    /**
     * selectedTabIndex is the position of selectedTab within tabsList, and setTabSelected always
     * sets both together.
     */
    data class TabsState(
        val selectedTab: SavedTravelsTabs,
        val selectedTabIndex: Int,
        val tabsList: List<SavedTravelsTabs>,
    )

    /**
     * A read-only view of mutableTabsState, so every update made there shows up here.
     */
    private val tabsStateFlow: StateFlow<TabsState>

    val tabsState: StateFlow<TabsState>
        get() = tabsStateFlow

    private val analytics: AnalyticsTracker
    private val keyValueStore: KeyValueStore
    private val featureFlagRepository: FeatureFlagRepository
    private val mutableTabsState: MutableStateFlow<TabsState>

    constructor(
        analytics: AnalyticsTracker,
        keyValueStore: KeyValueStore,
        featureFlagRepository: FeatureFlagRepository,
    ) {
        this.analytics = analytics
        this.keyValueStore = keyValueStore
        this.featureFlagRepository = featureFlagRepository
        // Index 0 matches SAVED_TRIPS because allTabs returns the entries in declaration order.
        val tabsStateInstance = TabsState(
            selectedTab = SavedTravelsTabs.SAVED_TRIPS,
            selectedTabIndex = 0,
            tabsList = allTabs(),
        )
        val flow = MutableStateFlow(tabsStateInstance)
        this.mutableTabsState = flow
        val asStateFlow = flow.asStateFlow()
        this.tabsStateFlow = asStateFlow
    }

    private fun allTabs(): List<SavedTravelsTabs> = SavedTravelsTabs.entries

    private fun resetTabsList() {
        mutableTabsState.update { it.copy(tabsList = allTabs()) }
    }

    fun onResume() {
        // The list is rebuilt first so that the bounds check in setLastSelectedTab compares
        // against the full list.
        resetTabsList()
        setLastSelectedTab()
    }

    fun setLastSelectedTab() {
        // Falls back to 0, which is SAVED_TRIPS, when nothing is stored. For example, a stored 5
        // with two tabs gives 5 >= 2, so setTabSelected(1) selects NOTIFICATIONS.
        val lastSelectedTabIndex =
            keyValueStore.getInt(SAVED_TRIPS_SELECTED_TAB_INDEX, 0)
        // If the stored index no longer fits the tabs list, select the last tab instead.
        if (lastSelectedTabIndex >= tabsStateFlow.value.tabsList.size) {
            setTabSelected(tabsStateFlow.value.tabsList.size - 1)
        } else {
            setTabSelected(lastSelectedTabIndex)
        }
    }

    fun setTabSelected(tabPosition: Int) {
        mutableTabsState.update { currentTabState ->
            val selectedTab = currentTabState.tabsList[tabPosition]
            currentTabState.copy(
                selectedTab = selectedTab,
                selectedTabIndex = tabPosition,
            )
        }
        // This is the index that setLastSelectedTab reads back on the next resume.
        keyValueStore.setInt(SAVED_TRIPS_SELECTED_TAB_INDEX, tabPosition)
        trackScreen()
    }

    fun trackScreen() {
        // The flag is read but its value is not used.
        @Suppress("UnusedVariable")
        val abTestValue = featureFlagRepository.get(FeatureFlag.MultiValue.AmplitudeAbTestFeatureFlag)
        // The when covers both enum values, so every selection records exactly one screen view.
        when (mutableTabsState.value.selectedTab) {
            SavedTravelsTabs.SAVED_TRIPS -> analytics.trackScreen(Avo.ScreenName.SAVED_JOURNEYLIST)
            SavedTravelsTabs.NOTIFICATIONS -> analytics.trackScreen(Avo.ScreenName.NOTIFICATION_CENTER)
        }
    }

    companion object {
        /**
         * The key under which the selected tab index is stored.
         */
        const val SAVED_TRIPS_SELECTED_TAB_INDEX = "SAVED_TRIPS_SELECTED_TAB_INDEX"
    }
}

/*
 * Drives the saved trips screen: a single State flow holds the registered trips, the selected tab,
 * loading and message state, the two travel assistance flags and the feature tip flag. One-shot
 * navigation goes out through a SingleLiveEvent. onResume always resets the new trip notification
 * count; only when the improved trip notifications flag is on does it also refresh the trip list,
 * reread the assistance flags, restore the last tab and maybe request campaign feedback. The tab
 * list and the index-to-tab mapping both depend on the assistance flags, so those flags must be
 * current before a tab index is restored or selected. The selected tab index is kept in a key
 * value store across sessions.
 */
package nl.ns.android.activity.mytrips

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.ns.android.activity.mijnns.MijnNsPreferences
import nl.ns.component.common.compose.MessageBar
import nl.ns.component.common.compose.MessageToast
import nl.ns.component.common.compose.MessageToastType
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.localization.ResString.ResId
import nl.ns.framework.localization.content.R
import nl.ns.framework.storage.KeyValueStore
import nl.ns.lib.domain_common.Result
import nl.ns.lib.featuretip.domain.model.FeatureTip
import nl.ns.lib.featuretip.domain.usecase.FeatureTipEnabler
import nl.ns.lib.featuretoggle.domain.FeatureFlag
import nl.ns.lib.featuretoggle.domain.repository.FeatureFlagRepository
import nl.ns.lib.registerjourney.domain.model.NotificationPreferences
import nl.ns.lib.registerjourney.domain.model.RegistrationTrip
import nl.ns.lib.registerjourney.domain.usecase.GetRegistrationsTrips
import nl.ns.lib.registerjourney.domain.usecase.GetTripNotificationPreferences
import nl.ns.lib.registerjourney.domain.usecase.RefreshRegistrationsTrips
import nl.ns.lib.registerjourney.domain.usecase.RemoveOldTrips
import nl.ns.lib.registerjourney.domain.usecase.RemoveRegistrationTrip
import nl.ns.lib.registerjourney.domain.usecase.ResetNewTripNotificationsCount
import nl.ns.lib.registerjourney.domain.usecase.SaveTripNotificationPreferences
import nl.ns.lib.registerjourney.domain.usecase.SaveTripNotificationPreferencesResult
import nl.ns.lib.travelassistance.settings.TravelAssistanceEnabled
import nl.ns.nessie.components.message.bar.NesMessageBarType

class SavedTravelsViewModel(
    private val analytics: AnalyticsTracker,
    private val featureFlagRepository: FeatureFlagRepository,
    private val resetNewTripNotificationsCount: ResetNewTripNotificationsCount,
    private val refreshRegistrationsTrips: RefreshRegistrationsTrips,
    private val getRegistrationsTrips: GetRegistrationsTrips,
    private val removeRegistrationTrip: RemoveRegistrationTrip,
    private val removeOldTrips: RemoveOldTrips,
    private val saveTripNotificationPreferences: SaveTripNotificationPreferences,
    private val getTripNotificationPreferences: GetTripNotificationPreferences,
    private val featureTipEnabler: FeatureTipEnabler,
    private val myNsPreferences: MijnNsPreferences,
    private val keyValueStore: KeyValueStore,
    private val travelAssistanceEnabled: TravelAssistanceEnabled,
) : ViewModel() {

     /**
      * Read on first access and cached for the ViewModel's lifetime, so a later change to the flag
      * only takes effect in a new ViewModel.
      */
     private val isImprovedTripNotificationsFunctionalityEnabled by lazy { featureFlagRepository.get(FeatureFlag.SingleValue.ImprovedTripNotifications) }
    /**
     * LiveData setValue must run on the main thread, so every navigation assignment in this class
     * has to come from main-thread callers.
     */
    private val _navigation = SingleLiveEvent<Navigation>()
    val navigation: LiveData<Navigation> = _navigation

    /**
     * Assistance flags and the feature tip flag are read once at construction, and the tab starts
     * as SAVED_TRIPS at index 0 until setLastSelectedTab restores the stored one.
     */
    internal val _state = MutableStateFlow(
        State(
            selectedTab = MyTripsPhoneMediatorHolder.TabType.SAVED_TRIPS,
            selectedTabIndex = 0,
            registrationsTrips = emptyList(),
            isLoading = false,
            showOldTripsDeletedMessage = false,
            messageToast = null,
            messageBar = null,
            isProfileAssistanceEnabled = myNsPreferences.isReisassistentieIngelogd(),
            isPlannerAssistanceEnabled = travelAssistanceEnabled.isEnabled(),
            showExtraOptionsFeatureTip = featureTipEnabler.isFeatureTipActive(FeatureTip.SAVED_TRIPS_EXTRA_OPTIONS_BUTTON),
        )
    )
    val state: StateFlow<State> = _state

    /**
     * Holds the running refresh coroutine so that the next refresh can cancel it.
     */
    private var refreshJob: Job? = null

    /**
     * Both delete outcomes clear isLoading and replace any pending toast; the toast stays in state
     * until onMessageToastShown clears it.
     */
    private fun onDeleteError() {
        _state.update { it.copy(isLoading = false, messageToast = MessageToast(ResId(R.string.saved_trips_trip_deleted_error_message), MessageToastType.ERROR)) }
    }

    private fun onDeleteSuccess() {
        _state.update { it.copy(isLoading = false, messageToast = MessageToast(ResId(R.string.saved_trips_trip_deleted_toast_message), MessageToastType.DEFAULT)) }
    }

    /**
     * Also passed as the dismiss callback of the fetch error MessageBar built in
     * refreshRegistrationsList.
     */
    internal fun onMessageBarDismissed() {
        _state.update { it.copy(messageBar = null) }
    }

    /**
     * Rereads both flags so that getTabsList and setTabSelected see current values.
     */
    private fun refreshAssistanceState() {
        _state.update { it.copy(isProfileAssistanceEnabled = myNsPreferences.isReisassistentieIngelogd(), isPlannerAssistanceEnabled = travelAssistanceEnabled.isEnabled()) }
    }

    private fun resetNewTripNotificationsCount() {
        resetNewTripNotificationsCount.invoke()
    }

    private fun showMessageToast(resId: Int, type: MessageToastType) {
        _state.update { it.copy(messageToast = MessageToast(ResId(resId), type)) }
    }

    /**
     * Asks for campaign feedback only when the saved trips tab is selected and at least one trip
     * in state has a notification toggle enabled; it reads whatever list state holds at call time.
     */
    private fun triggerCampaignFeedback() {
        if (state.value.selectedTab == MyTripsPhoneMediatorHolder.TabType.SAVED_TRIPS && state.value.registrationsTrips.any { it.registration.notificationPreferences.isAnyToggleEnabled() }) {
            _navigation.value = Navigation.CampaignFeedback
        }
    }

    /**
     * Returns string resource ids in tab order. With both flags on there are two tabs (trips,
     * assistance); with only the profile flag there are three (trips, saved sections, assistance);
     * otherwise there are two (trips, saved sections), so the planner flag alone adds no tab.
     */
    fun getTabsList(): List<Int> {
        return if (state.value.isProfileAssistanceEnabled && state.value.isPlannerAssistanceEnabled) {
            listOf(
                R.string.saved_trips_trips_tab_title,
                R.string.my_trips_travel_assistance_tab_title,
            )
        } else if (state.value.isProfileAssistanceEnabled) {
            listOf(
                R.string.saved_trips_trips_tab_title,
                R.string.my_trips_saved_sections_tab_title,
                R.string.my_trips_travel_assistance_tab_title,
            )
        } else {
            listOf(
                R.string.saved_trips_trips_tab_title,
                R.string.my_trips_saved_sections_tab_title,
            )
        }
    }

    /**
     * Tracks the click, then removes the trip in a coroutine and turns the Result into a success
     * or error toast.
     */
    fun onDeleteTripClicked(trip: Trip) {
        analytics.trackSelectContent("button", "my_saved_trips_delete")
        viewModelScope.launch {
            removeRegistrationTrip.invoke(trip)
                .onSuccess { onDeleteSuccess() }
                .onError { onDeleteError() }
        }
    }

    /**
     * Shows the message passed back from the extra options screen as a default toast.
     */
    fun onExtraTripNotificationOptionsResult(messageResId: Int) {
        _state.update { it.copy(isLoading = false, messageToast = MessageToast(ResId(messageResId), MessageToastType.DEFAULT)) }
    }

    /**
     * Sets the flag from the enabler's state after disabling, rather than to a literal false, so
     * state matches what the enabler reports.
     */
    fun onFeatureTipDismissed() {
        featureTipEnabler.disableFeatureTip(FeatureTip.SAVED_TRIPS_EXTRA_OPTIONS_BUTTON)
        _state.update { it.copy(showExtraOptionsFeatureTip = featureTipEnabler.isFeatureTipActive(FeatureTip.SAVED_TRIPS_EXTRA_OPTIONS_BUTTON)) }
    }

    fun onMessageToastShown() {
        _state.update { it.copy(messageToast = null) }
    }

    fun onNavigateToExtraOptionsClicked(trip: Trip) {
        analytics.trackSelectContent("button", "my_saved_trips_extra_options")
        _navigation.value = Navigation.ExtraOptions(trip)
    }

    fun onNavigateToTravelPlannerClicked() {
        _navigation.value = Navigation.TravelPlanner
    }

    fun onNavigateToTripDetailsClicked(trip: Trip) {
        _navigation.value = Navigation.TripDetails(trip)
    }

    /**
     * Enabling starts from the preferences for this trip, or the last used ones, but keeps the
     * trip's own repeat preferences. Disabling turns all seven toggles off while still keeping the
     * repeat preferences.
     */
    fun onNotificationsClicked(isChecked: Boolean, registrationTrip: RegistrationTrip) {
        analytics.trackSelectContent("button", "my_saved_trips_set_notifications_${if (isChecked) "enabled" else "disabled"}")
        val preferences = if (isChecked) {
            getTripNotificationPreferences.getForTripOrLastUsed(registrationTrip.trip)
                .copy(tripRepeatPreferences = registrationTrip.registration.notificationPreferences.tripRepeatPreferences)
        } else {
            NotificationPreferences(
                false, false, false, false, false, false, false,
                tripRepeatPreferences = registrationTrip.registration.notificationPreferences.tripRepeatPreferences,
            )
        }
        updateNotificationsPreferences(registrationTrip.trip, preferences)
    }

    fun onPullToRefresh() {
        refreshRegistrationsList(forceUpdate = true)
    }

    /**
     * The assistance flags are refreshed before setLastSelectedTab, because the tab count used for
     * clamping and the index-to-tab mapping both read them.
     */
    fun onResume() {
        resetNewTripNotificationsCount()
        if (isImprovedTripNotificationsFunctionalityEnabled) {
            refreshRegistrationsList(forceUpdate = false)
            refreshAssistanceState()
            setLastSelectedTab()
            triggerCampaignFeedback()
        }
    }

    /**
     * Sets isLoading before the work starts. A failed refresh keeps the old list and shows an
     * error bar whose retry action forces an update through onPullToRefresh.
     */
    fun refreshRegistrationsList(forceUpdate: Boolean) {
        _state.update { it.copy(isLoading = true) }
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            val isSuccessfullyRefreshed = refreshRegistrationsTrips.invoke(forceUpdate) is Result.Success
            // Old trips are removed only after a successful refresh; the message flag is true if
            // at least one trip was removed, for example a return of 2 gives true and 0 gives
            // false.
            val showOldTripsDeletedMessage = if (isSuccessfullyRefreshed) removeOldTrips.invoke() > 0 else false
            val messageBar = if (isSuccessfullyRefreshed) null else MessageBar(
                ResId(R.string.saved_trips_fetch_data_error),
                NesMessageBarType.error,
                ResId(R.string.global_try_again),
                { onPullToRefresh() },
                { onMessageBarDismissed() },
            )
            // collect keeps running for as long as the flow emits, so each later emission
            // reapplies the same messageBar and showOldTripsDeletedMessage computed for this
            // refresh. Each call cancels the previous collector before starting its own.
            getRegistrationsTrips.invoke().collect { registrationsTrips ->
                _state.update {
                    it.copy(
                        registrationsTrips = registrationsTrips,
                        isLoading = false,
                        showOldTripsDeletedMessage = showOldTripsDeletedMessage,
                        messageBar = messageBar,
                    )
                }
            }
        }
    }

    /**
     * Clamps the stored index to the current tab count. For example, index 2 stored while three
     * tabs were shown, now with two tabs: 2 >= 2, so index 1 is selected, and setTabSelected then
     * stores 1.
     */
    fun setLastSelectedTab() {
        val lastSelectedTabIndex = keyValueStore.getInt(SAVED_TRIPS_SELECTED_TAB_INDEX, 0)

        if (lastSelectedTabIndex >= getTabsList().size) {
            setTabSelected(getTabsList().size - 1)
        } else {
            setTabSelected(lastSelectedTabIndex)
        }
    }

    /**
     * Any index of 2 or more maps to ASSISTANCE. The index is then saved to the store and a screen
     * view is tracked for the new tab.
     */
    fun setTabSelected(tabPosition: Int) {
        _state.update {
            it.copy(
                selectedTabIndex = tabPosition,
                // When both assistance flags are on, the saved sections tab is hidden and the second tab is assistance
                selectedTab = if (tabPosition == 0) {
                    MyTripsPhoneMediatorHolder.TabType.SAVED_TRIPS
                } else if (tabPosition == 1) {
                    if (state.value.isProfileAssistanceEnabled && state.value.isPlannerAssistanceEnabled) {
                        MyTripsPhoneMediatorHolder.TabType.ASSISTANCE
                    } else {
                        MyTripsPhoneMediatorHolder.TabType.SAVED_ITINERARIES
                    }
                } else {
                    MyTripsPhoneMediatorHolder.TabType.ASSISTANCE
                }
            )
        }

        keyValueStore.setInt(SAVED_TRIPS_SELECTED_TAB_INDEX, tabPosition)

        trackScreen()
    }

    /**
     * Sends the legacy screen name for the selected tab; other TabType values send nothing.
     */
    fun trackScreen() {
        when (_state.value.selectedTab) {
            MyTripsPhoneMediatorHolder.TabType.SAVED_TRIPS -> analytics.trackLegacyScreenView("MySavedTrips")
            MyTripsPhoneMediatorHolder.TabType.SAVED_ITINERARIES -> analytics.trackLegacyScreenView("MijnTrajectenView")
            MyTripsPhoneMediatorHolder.TabType.ASSISTANCE -> analytics.trackLegacyScreenView("MyTripsTravelAssistanceBookingOverview")
            else -> Unit
        }
    }

    /**
     * Runs in viewModelScope. Only an UPDATING_FAILED result shows an error toast; every other
     * result is silent.
     */
    private fun updateNotificationsPreferences(trip: Trip, notificationPreferences: NotificationPreferences) {
        viewModelScope.launch {
            saveTripNotificationPreferences.invoke(trip, notificationPreferences, false).also { result ->
                if (result == SaveTripNotificationPreferencesResult.UPDATING_FAILED) {
                    showMessageToast(R.string.save_trip_notifications_update_error_message, MessageToastType.ERROR)
                }
            }
        }
    }

    /**
     * Immutable snapshot of the screen; every change goes through copy inside _state.update.
     */
    data class State(
        val selectedTab: MyTripsPhoneMediatorHolder.TabType,
        val selectedTabIndex: Int,
        val registrationsTrips: List<RegistrationTrip>,
        val isLoading: Boolean,
        val showOldTripsDeletedMessage: Boolean,
        val messageToast: MessageToast?,
        val messageBar: MessageBar?,
        var isProfileAssistanceEnabled: Boolean,
        var isPlannerAssistanceEnabled: Boolean,
        val showExtraOptionsFeatureTip: Boolean,
    )

    /**
     * One-shot navigation targets; ExtraOptions and TripDetails carry the trip that was clicked.
     */
    sealed interface Navigation {
        data class ExtraOptions(val trip: Trip) : Navigation
        data class TripDetails(val trip: Trip) : Navigation
        data object TravelPlanner : Navigation
        data object CampaignFeedback : Navigation
    }

    companion object {
        /**
         * Store key for the last selected tab index, read in setLastSelectedTab and written in
         * setTabSelected.
         */
        const val SAVED_TRIPS_SELECTED_TAB_INDEX = "SAVED_TRIPS_SELECTED_TAB_INDEX"
    }
}

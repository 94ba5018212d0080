/*
 * Hosts a Compose screen that shows saved trips and notifications as tabs, and routes the saved
 * trips view model's navigation events to the navigation managers. The three view models own all
 * screen state; the activity collects their state in setContent and passes user actions back
 * through the interaction objects. The notification options result is registered in onCreate and
 * unregistered in onDestroy. Any options chosen there come back to the saved trips view model
 * through that registration.
 */
package nl.ns.feature.savedtravels

import android.os.Bundle
import android.view.Menu
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.component.bottomnavigation.Tab
import nl.ns.component.navigation.DeeplinkNavigationManager
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.arguments.TripDetailsNavArgs
import nl.ns.component.navigation.destinations.TravelPlannerDestination
import nl.ns.component.navigation.destinations.TripDetailsDestination
import nl.ns.component.navigation.destinations.TripNotificationsNavigationDestination
import nl.ns.component.navigation.manager.TravelPlannerNavigationManager
import nl.ns.component.navigation.manager.TripDetailsNavigationManager
import nl.ns.component.navigation.manager.TripNotificationsNavigationManager
import nl.ns.feature.savedtravels.tabs.SavedTravelsViewModel
import nl.ns.android.activity.mytrips.SavedTripsInteraction
import nl.ns.feature.savedtravels.trips.SavedTripsViewModel
import nl.ns.lib.registerjourney.domain.model.RegistrationTrip
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.plugin.notification.list.NotificationsScreenInteraction
import nl.ns.plugin.notification.list.NotificationsViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SavedTravelsActivity : AppCompatActivity() {
    /**
     * Koin view model delegates are lazy, so each view model is created on first access and kept
     * across configuration changes.
     */
    private val savedTravelsViewModel by viewModel<SavedTravelsViewModel>()
    private val savedTripsViewModel by viewModel<SavedTripsViewModel>()
    private val notificationsViewModel by viewModel<NotificationsViewModel>()

    /**
     * parametersOf(this) gives each manager this activity as its injection parameter.
     */
    private val navigationManager by inject<NavigationManager> { parametersOf(this) }
    private val travelPlannerNavigationManager by inject<TravelPlannerNavigationManager> { parametersOf(this) }
    private val tripDetailsNavigationManager by inject<TripDetailsNavigationManager> { parametersOf(this) }

    private val bottomNavigationManager by inject<BottomNavigationManager> { parametersOf(this) }
    private val deeplinkNavigationManager by inject<DeeplinkNavigationManager> { parametersOf(this) }
    private val tripNotificationsNavigationManager by inject<TripNotificationsNavigationManager> {
        parametersOf(
            this
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is set up before super.onCreate and setContent, so the window is configured
        // before any content is attached.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // The callback passes the value of the returned notification options to the saved trips
        // view model. onDestroy removes this registration, so the two calls stay paired.
        tripNotificationsNavigationManager.registerForExtraTripNotificationsResult(null) { resultSavedNotificationOptions ->
            savedTripsViewModel.onEditNotificationOptionsResult(resultSavedNotificationOptions.value)
        }

        // Observing with the activity as lifecycle owner delivers navigation events only while the
        // activity is started. The observer is removed on destroy.
        savedTripsViewModel.navigation.observe(this) {
            navigate(it)
        }
        bottomNavigationManager.setSelectedTab(Tab.MyTrips)

        setContent {
            val tabsState = savedTravelsViewModel.tabsState.collectAsState()
            val savedTripsState = savedTripsViewModel.state.collectAsState()
            val bottomNavigationBarState =
                bottomNavigationManager.observeBottomNavigationBarState()
            val notificationsState = notificationsViewModel.stateFlow.collectAsState()

            // The effect is keyed on the selected tab, so it restarts only when the tab changes.
            // Switching from trips to NOTIFICATIONS refreshes the list once. Switching back does
            // nothing. It also runs on first composition, which refreshes immediately if the
            // initial tab is NOTIFICATIONS.
            LaunchedEffect(tabsState.value.selectedTab) {
                if (tabsState.value.selectedTab == SavedTravelsViewModel.SavedTravelsTabs.NOTIFICATIONS) {
                    notificationsViewModel.refreshNotificationList()
                }
            }

            // The screen gets plain state snapshots, so any new emission recomposes it.
            // bottomNavigationManager serves as the bottom bar interaction itself.
            SavedTravelsScreen(
                tabsState = tabsState.value,
                savedTripsState = savedTripsState.value,
                notificationsState = notificationsState.value,
                notificationsInteractions = notificationsScreenInteraction,
                savedTravelsTabsInteraction = savedTravelsTabsInteraction,
                bottomNavigationBarState = bottomNavigationBarState.value,
                bottomNavigationInteraction = bottomNavigationManager,
                savedTripsInteraction = savedTripsInteraction
            )
        }
    }

    /**
     * Returns true without adding items, so the options menu is enabled but empty.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        tripNotificationsNavigationManager.unregisterForExtraTripNotificationsResult()
    }

    /**
     * Property initializers like this one run when the activity is constructed, before onCreate,
     * so they are ready when setContent reads them. Every callback only forwards to the view
     * model. Any resulting navigation comes back through the navigation observer.
     */
    private val savedTripsInteraction = object : SavedTripsInteraction {

        override fun onNavigateToTripDetailsClicked(trip: Trip) {
            savedTripsViewModel.onNavigateToTripDetailsClicked(trip)
        }

        override fun onPullToRefresh() {
            savedTripsViewModel.onPullToRefresh()
        }

        override fun onDeleteClicked(trip: Trip) {
            savedTripsViewModel.onDeleteTripClicked(trip)
        }

        override fun onFeatureTipDismissed() {
            savedTripsViewModel.onFeatureTipDismissed()
        }

        override fun onNotificationsClicked(isChecked: Boolean, registration: RegistrationTrip) {
            savedTripsViewModel.onNotificationsClicked(
                isChecked = isChecked,
                registration = registration
            )
        }

        override fun onMessageToastShown() {
            savedTripsViewModel.onMessageToastShown()
        }

        override fun onNavigateToTravelPlannerClicked() {
            savedTripsViewModel.onNavigateToTravelPlannerClicked()
        }

        override fun onNavigateToExtraOptionsClicked(trip: Trip) {
            savedTripsViewModel.onNavigateToExtraOptionsClicked(trip)
        }
    }

    /**
     * Empty URLs are ignored. Non-empty ones are handled in lifecycleScope, so the work is
     * cancelled if the activity is destroyed first.
     */
    private val notificationsScreenInteraction = NotificationsScreenInteraction { url ->
        if (url.isNotEmpty()) {
            lifecycleScope.launch {
                deeplinkNavigationManager.handleUrl(url)
            }
        }
    }

    /**
     * The tab index goes to the view model unchanged, and the new tabsState then drives the
     * refresh effect.
     */
    private val savedTravelsTabsInteraction = SavedTravelsTabsInteraction { tabIndex ->
        savedTravelsViewModel.setTabSelected(tabIndex)
    }

    /**
     * TravelPlanner carries no data. TripDetails preloads the chosen trip, so details open without
     * a new lookup. ExtraOptions opens the notification options, whose result arrives through the
     * callback registered in onCreate.
     */
    private fun navigate(navigation: SavedTripsViewModel.Navigation) {
        when (navigation) {
            SavedTripsViewModel.Navigation.TravelPlanner -> {
                travelPlannerNavigationManager.navigateTo(
                    TravelPlannerDestination.Home()
                )
            }

            is SavedTripsViewModel.Navigation.TripDetails -> {
                tripDetailsNavigationManager.navigateTo(
                    TripDetailsDestination.Home(
                        TripDetailsNavArgs.PreloadedSelectedTrip(
                            selectedTrip = navigation.trip
                        )
                    )
                )
            }

            is SavedTripsViewModel.Navigation.ExtraOptions -> {
                tripNotificationsNavigationManager.navigateTo(
                    TripNotificationsNavigationDestination.Home(
                        trip = navigation.trip
                    )
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Both view models are told about every resume, including the first one after onCreate.
        savedTravelsViewModel.onResume()
        savedTripsViewModel.onResume()
    }
}

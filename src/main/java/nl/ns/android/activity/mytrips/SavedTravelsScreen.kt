/*
 * Builds the saved-travels screen: a scaffold with a title bar and tab row on top, the bottom
 * navigation bar below, and a body that switches between four tab contents. Every piece of state
 * and every interaction is passed in, so the screen keeps no state of its own. A tab tap is only
 * reported through the tabs interaction, and the row and body change only when a new TabsState
 * arrives. The two previews feed it fixed test data and use the no-op interaction objects defined
 * at the end.
 */
package nl.ns.android.activity.mytrips

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import nl.ns.component.bottomnavigation.BottomNavigationBar
import nl.ns.component.bottomnavigation.BottomNavigationBarInteraction
import nl.ns.component.bottomnavigation.BottomNavigationBarState
import nl.ns.component.bottomnavigation.Tab
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_DELAYED
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_TRACK_CHANGED
import nl.ns.feature.savedtravels.notifications.NotificationScreen
import nl.ns.feature.savedtravels.notifications.NotificationsScreenInteraction
import nl.ns.feature.savedtravels.notifications.NotificationsState
import nl.ns.feature.savedtravels.tabs.SavedTravelsViewModel
import nl.ns.feature.savedtravels.trips.SavedTripsInteraction
import nl.ns.feature.savedtravels.trips.SavedTripsScreen
import nl.ns.feature.savedtravels.trips.SavedTripsViewModel
import nl.ns.feature.savedtravels.trips.previewInteraction
import nl.ns.framework.localization.Language
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.appbar.NesTextTopAppBarFullyOpaque
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.pushmessaging.domain.model.TEST_PUSH_MESSAGES_LIST
import nl.ns.lib.registerjourney.domain.model.RegistrationTrip
import nl.ns.lib.registerjourney.domain.model.TEST_REGISTRATION
import nl.ns.nessie.components.tabs.NesTabRow
import nl.ns.nessie.components.tabs.NesTabsType
import nl.ns.nessie.theme.NesTheme

/**
 * Design-time preview with the saved-trips tab open, showing two registrations paired with a
 * track-changed trip and a delayed trip.
 */
@PreviewDayNight
@Composable
internal fun SavedTravelsPreview() {
    // selectedTabIndex 0 matches SAVED_TRIPS being first in tabsList. The tab row highlights by
    // index while the body switches on selectedTab, so the two must point at the same tab or the
    // highlight and the content will disagree.
    SavedTravelsScreen(
        tabsState = SavedTravelsViewModel.TabsState(
            selectedTab = SavedTravelsViewModel.SavedTravelsTabs.SAVED_TRIPS,
            selectedTabIndex = 0,
            tabsList = listOf(
                SavedTravelsViewModel.SavedTravelsTabs.SAVED_TRIPS,
                SavedTravelsViewModel.SavedTravelsTabs.SAVED_ITINERARIES,
                SavedTravelsViewModel.SavedTravelsTabs.ASSISTANCE,
                SavedTravelsViewModel.SavedTravelsTabs.NOTIFICATIONS
            )
        ),
        savedTravelsTabsInteraction = previewSavedTravelsTabsInteraction,
        savedTripsState = SavedTripsViewModel.State(
            registrations = listOf(
                RegistrationTrip(
                    registration = TEST_REGISTRATION,
                    trip = TEST_TRIP_TRACK_CHANGED
                ),
                RegistrationTrip(
                    registration = TEST_REGISTRATION,
                    trip = TEST_TRIP_DELAYED
                )
            ),
            false,
            null,
            null,
            false,
            null
        ),
        savedTripsInteraction = previewInteraction,
        bottomNavigationBarState = BottomNavigationBarState(),
        bottomNavigationInteraction = bottomNavigationPreviewInteraction,
        notificationsState = NotificationsState(),
        notificationsInteractions = previewNotificationsScreenInteraction
    )
}

/**
 * Preview with the notifications tab open, filled with the test push-message list in Dutch.
 */
@PreviewDayNight
@Composable
internal fun NotificationsPreview() {
    // selectedTabIndex 3 is the position of NOTIFICATIONS, the fourth entry in tabsList. The
    // saved-trips state is empty because that tab's content is not drawn while another tab is
    // selected.
    SavedTravelsScreen(
        tabsState = SavedTravelsViewModel.TabsState(
            selectedTab = SavedTravelsViewModel.SavedTravelsTabs.NOTIFICATIONS,
            selectedTabIndex = 3,
            tabsList = listOf(
                SavedTravelsViewModel.SavedTravelsTabs.SAVED_TRIPS,
                SavedTravelsViewModel.SavedTravelsTabs.SAVED_ITINERARIES,
                SavedTravelsViewModel.SavedTravelsTabs.ASSISTANCE,
                SavedTravelsViewModel.SavedTravelsTabs.NOTIFICATIONS
            )
        ),
        savedTravelsTabsInteraction = previewSavedTravelsTabsInteraction,
        savedTripsState = SavedTripsViewModel.State(
            registrations = emptyList(),
            false,
            null,
            null,
            false,
            null
        ),
        savedTripsInteraction = previewInteraction,
        bottomNavigationBarState = BottomNavigationBarState(),
        bottomNavigationInteraction = bottomNavigationPreviewInteraction,
        notificationsState = NotificationsState(
            notifications = TEST_PUSH_MESSAGES_LIST,
            languageCode = Language.NL
        ),
        notificationsInteractions = previewNotificationsScreenInteraction
    )
}

/**
 * Stateless entry point. The caller owns all four states and reacts to the interactions, then
 * recomposes this screen with updated state.
 */
@Composable
fun SavedTravelsScreen(
    tabsState: SavedTravelsViewModel.TabsState,
    savedTripsState: SavedTripsViewModel.State,
    notificationsState: NotificationsState,
    notificationsInteractions: NotificationsScreenInteraction,
    savedTravelsTabsInteraction: SavedTravelsTabsInteraction,
    bottomNavigationBarState: BottomNavigationBarState,
    bottomNavigationInteraction: BottomNavigationBarInteraction,
    savedTripsInteraction: SavedTripsInteraction
) {
    // The scaffold sits inside NesTheme, so the NesTheme.colors lookup for the background reads
    // this theme's values.
    NesTheme {
        // Scaffold hands the content lambda the padding taken up by the top and bottom bars.
        // Applying it keeps tab content from being drawn under them.
        Scaffold(
            topBar = {
                Column(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    NesTextTopAppBarFullyOpaque(
                        title = stringResource(id = R.string.saved_trips_tabbar_title)
                    )
                    // Labels are mapped in tabsList order, so a tab's position in the row equals
                    // its index in tabsList. The Int handed to onTabSelectionChanged, and then to
                    // setTabSelected, is that position, not an enum value.
                    NesTabRow(
                        tabsType = NesTabsType.default,
                        currentTabIndex = tabsState.selectedTabIndex,
                        tabs = tabsState.tabsList.map { tab ->
                            when (tab) {
                                // This when covers every enum value, so adding a tab means adding
                                // a label here and a branch in the body switch below, or the code
                                // no longer compiles.
                                SavedTravelsViewModel.SavedTravelsTabs.SAVED_TRIPS -> stringResource(id = R.string.saved_trips_trips_tab_title)
                                SavedTravelsViewModel.SavedTravelsTabs.SAVED_ITINERARIES -> stringResource(id = R.string.my_trips_saved_sections_tab_title)
                                SavedTravelsViewModel.SavedTravelsTabs.ASSISTANCE -> stringResource(id = R.string.my_trips_travel_assistance_tab_title)
                                SavedTravelsViewModel.SavedTravelsTabs.NOTIFICATIONS -> stringResource(id = R.string.my_trips_notifications_section_tab_title)
                            }
                        },
                        onTabSelectionChanged = {
                            savedTravelsTabsInteraction.setTabSelected(
                                selectedTab = it
                            )
                        }
                    )
                }
            },
            bottomBar = {
                BottomNavigationBar(
                    state = bottomNavigationBarState,
                    interaction = bottomNavigationInteraction
                )
            },
            content = { paddingValues ->
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues)
                ) {
                    // The body follows selectedTab, not selectedTabIndex, and only the selected
                    // tab's composable is placed, so the others are not composed at all.
                    when (tabsState.selectedTab) {
                        SavedTravelsViewModel.SavedTravelsTabs.SAVED_TRIPS -> {
                            SavedTripsScreen(
                                interaction = savedTripsInteraction,
                                state = savedTripsState
                            )
                        }

                        SavedTravelsViewModel.SavedTravelsTabs.SAVED_ITINERARIES -> {
                            // Takes no state or interaction from this screen's parameters.
                            SavedItinerariesScreen()
                        }

                        SavedTravelsViewModel.SavedTravelsTabs.ASSISTANCE -> {
                            // Like the itineraries tab, it gets nothing from the parameters passed
                            // to this screen.
                            TravelAssistanceOverviewScreen()
                        }

                        SavedTravelsViewModel.SavedTravelsTabs.NOTIFICATIONS -> {
                            // The notification interactions are passed straight through. A click
                            // hands the notification's url to the caller.
                            NotificationScreen(
                                state = notificationsState,
                                interactions = notificationsInteractions
                            )
                        }
                    }
                }
            },
            backgroundColor = NesTheme.colors.bgDefault
        )
    }
}

/**
 * No-op handler so the previews can render the bottom bar without any navigation behind it.
 */
private val bottomNavigationPreviewInteraction = object : BottomNavigationBarInteraction {
    override fun onTabClick(tab: Tab) = Unit
    override fun onActiveBookingMessageClick() = Unit
}

/**
 * Ignores the clicked url, so tapping a notification in a preview does nothing.
 */
private val previewNotificationsScreenInteraction = object : NotificationsScreenInteraction {
    override fun onNotificationClicked(url: String) = Unit
}

/**
 * Discards the tapped index, so a preview stays on the tab its fixed TabsState names.
 */
private val previewSavedTravelsTabsInteraction = object : SavedTravelsTabsInteraction {
    override fun setTabSelected(selectedTab: Int) = Unit
}

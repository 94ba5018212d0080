/*
 * Renders a screen with a top app bar, a tab row and a bottom navigation bar, and fills the body
 * with either the saved-trips list or the notifications list, depending on the selected tab.
 * SavedTravelsScreen holds no state of its own. Everything it shows comes in as parameters, and
 * every tap is passed to an interaction object, so the caller owns tab selection. The two previews
 * build fixed states, one per tab, with do-nothing interactions. title() turns each tab value into
 * the localized label shown in the tab row.
 */
package nl.ns.feature.savedtravels

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import nl.ns.component.bottomnavigation.BottomNavigationBar
import nl.ns.component.bottomnavigation.BottomNavigationBarInteraction
import nl.ns.component.bottomnavigation.BottomNavigationBarState
import nl.ns.component.bottomnavigation.Tab
import nl.ns.component.common.compose.ProvideClock
import nl.ns.feature.savedtravels.tabs.SavedTravelsViewModel
import nl.ns.android.activity.mytrips.SavedTripsInteraction
import nl.ns.feature.savedtravels.trips.SavedTripsScreen
import nl.ns.feature.savedtravels.trips.SavedTripsViewModel
import nl.ns.feature.savedtravels.trips.previewInteraction
import nl.ns.framework.localization.Language
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.MainScaffold
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.pushmessaging.model.TEST_PUSH_MESSAGES_LIST
import nl.ns.lib.registerjourney.domain.model.RegistrationTrip
import nl.ns.lib.registerjourney.domain.model.TEST_REGISTRATION
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_DELAYED
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_TRACK_CHANGED
import nl.ns.nessie.components.appbar.NesTextTopAppBar
import nl.ns.nessie.components.tabs.NesTabRow
import nl.ns.nessie.components.tabs.NesTabsType
import nl.ns.nessie.theme.NesTheme
import nl.ns.plugin.notification.list.NotificationScreen
import nl.ns.plugin.notification.list.NotificationsScreenInteraction
import nl.ns.plugin.notification.list.NotificationsState
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * Tab-click handler for the previews that does nothing, so the tab selected when the state is
 * built stays selected.
 */
private val savedTravelsTabsInteraction = SavedTravelsTabsInteraction {
}

private val notificationsInteraction = NotificationsScreenInteraction { }

/**
 * Bottom navigation handler for the previews that ignores tab clicks and active-booking message
 * clicks.
 */
private val bottomNavigationPreviewInteraction = object : BottomNavigationBarInteraction {
    override fun onTabClick(tab: Tab) {
    }

    override fun onActiveBookingMessageClick() {
    }
}

@PreviewDayNight
@Composable
fun NotificationsPreview() {
    // A fixed timestamp, so every preview message shows the same send time instead of the current
    // time.
    val time = ZonedDateTime.of(
        LocalDate.of(2024, 12, 6),
        LocalTime.of(11, 13),
        ZoneId.of("Europe/Amsterdam")
    )
    // The zone is dropped here because sendDatetime is assigned a LocalDateTime; the local
    // wall-clock time stays 11:13.
    val timeDate = time.toLocalDateTime()
    // Each test message is copied with only its send time replaced, so all of them share the
    // timestamp above.
    val messages = TEST_PUSH_MESSAGES_LIST.map { message ->
        message.copy(
            sendDatetime = timeDate
        )
    }

    ProvideClock {
        // The index 1 must match the position of NOTIFICATIONS in tabsList. The tab row highlights
        // by index, but the body picks its content from selectedTab, so a mismatch would highlight
        // one tab and show the other.
        val tabsState = SavedTravelsViewModel.TabsState(
            selectedTab = SavedTravelsViewModel.SavedTravelsTabs.NOTIFICATIONS,
            selectedTabIndex = 1,
            tabsList = listOf(SavedTravelsViewModel.SavedTravelsTabs.SAVED_TRIPS, SavedTravelsViewModel.SavedTravelsTabs.NOTIFICATIONS)
        )

        // Empty saved-trips state, required by the screen's signature. With NOTIFICATIONS
        // selected, the body never shows it.
        val savedTripsState = SavedTripsViewModel.State(
            registrationsTrips = emptyList(),
            isLoading = false
        )

        SavedTravelsScreen(
            tabsState = tabsState,
            savedTripsState = savedTripsState,
            notificationsState = NotificationsState(messages = messages, language = Language.NL),
            notificationsInteractions = notificationsInteraction,
            savedTravelsTabsInteraction = savedTravelsTabsInteraction,
            bottomNavigationBarState = BottomNavigationBarState(),
            bottomNavigationInteraction = bottomNavigationPreviewInteraction,
            savedTripsInteraction = previewInteraction
        )
    }
}

@PreviewDayNight
@Composable
fun SavedTravelsPreview() {
    // Index 0 matches SAVED_TRIPS, the first entry in tabsList.
    val tabsState = SavedTravelsViewModel.TabsState(
        selectedTab = SavedTravelsViewModel.SavedTravelsTabs.SAVED_TRIPS,
        selectedTabIndex = 0,
        tabsList = listOf(SavedTravelsViewModel.SavedTravelsTabs.SAVED_TRIPS, SavedTravelsViewModel.SavedTravelsTabs.NOTIFICATIONS)
    )

    // Two trips built from the same test registration, one with a track change and one delayed,
    // passed with isLoading set to true.
    val savedTripsState = SavedTripsViewModel.State(
        registrationsTrips = listOf(RegistrationTrip(TEST_REGISTRATION, TEST_TRIP_TRACK_CHANGED), RegistrationTrip(TEST_REGISTRATION, TEST_TRIP_DELAYED)),
        isLoading = true
    )

    return SavedTravelsScreen(
        tabsState = tabsState,
        savedTripsState = savedTripsState,
        notificationsState = NotificationsState(),
        notificationsInteractions = notificationsInteraction,
        savedTravelsTabsInteraction = savedTravelsTabsInteraction,
        bottomNavigationBarState = BottomNavigationBarState(),
        bottomNavigationInteraction = bottomNavigationPreviewInteraction,
        savedTripsInteraction = previewInteraction
    )
}

/**
 * Stateless screen that lays out the app bar, tabs, bottom bar and body from the given states.
 * Each interaction parameter receives the taps from the part of the UI it is handed to.
 */
@Composable
internal fun SavedTravelsScreen(
    tabsState: SavedTravelsViewModel.TabsState,
    savedTripsState: SavedTripsViewModel.State,
    notificationsState: NotificationsState,
    notificationsInteractions: NotificationsScreenInteraction,
    savedTravelsTabsInteraction: SavedTravelsTabsInteraction,
    bottomNavigationBarState: BottomNavigationBarState,
    bottomNavigationInteraction: BottomNavigationBarInteraction,
    savedTripsInteraction: SavedTripsInteraction,
) {
    NesTheme {
        // The body's content insets are limited to the horizontal safe-drawing sides; the
        // scaffold's padding, applied to the body column below, then keeps content clear of the
        // bars.
        MainScaffold(
            contentWindowInsets = WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal),
            topBar = {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    NesTextTopAppBar(title = stringResource(R.string.saved_trips_tabbar_title))
                    // The background is applied before the inset padding, so the tab-row color
                    // reaches the screen edges while the tabs themselves stay inside the
                    // horizontal safe area. A tab click reports its index to setTabSelected, and
                    // the caller must update tabsState for the highlight and body to change.
                    NesTabRow(
                        modifier = Modifier
                            .background(NesTabsType.Default.getBackgroundColor())
                            .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal)),
                        tabsType = NesTabsType.Default,
                        tabs = tabsState.tabsList.map { it.title() },
                        selectedTab = tabsState.selectedTabIndex,
                        onClick = savedTravelsTabsInteraction::setTabSelected
                    )
                }
            },
            bottomBar = {
                BottomNavigationBar(
                    bottomNavigationBarState,
                    interaction = bottomNavigationInteraction
                )
            }
        ) { padding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // This when is exhaustive over the tab values. Adding a tab requires a branch here
                // and one in title(), or the code will not compile.
                when (tabsState.selectedTab) {
                    SavedTravelsViewModel.SavedTravelsTabs.SAVED_TRIPS -> SavedTripsScreen(
                        interaction = savedTripsInteraction,
                        state = savedTripsState
                    )

                    SavedTravelsViewModel.SavedTravelsTabs.NOTIFICATIONS -> NotificationScreen(
                        notificationsState,
                        notificationsInteractions
                    )
                }
            }
        }
    }
}

/**
 * Maps each tab value to its localized title; the tab row's labels follow the order of tabsList.
 */
@Composable
private fun SavedTravelsViewModel.SavedTravelsTabs.title(): String {
    return when (this) {
        SavedTravelsViewModel.SavedTravelsTabs.SAVED_TRIPS -> stringResource(R.string.saved_trips_trips_tab_title)
        SavedTravelsViewModel.SavedTravelsTabs.NOTIFICATIONS -> stringResource(R.string.my_trips_notifications_section_tab_title)
    }
}

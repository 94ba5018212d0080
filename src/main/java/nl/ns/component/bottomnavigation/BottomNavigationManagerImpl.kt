package nl.ns.component.bottomnavigation

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.destinations.DepartureTimesDestination
import nl.ns.component.navigation.destinations.Destination
import nl.ns.component.navigation.destinations.MoreMenuDestination
import nl.ns.component.navigation.destinations.SavedTravelsDestination
import nl.ns.component.navigation.destinations.TravelPlannerDestination
import nl.ns.component.navigation.destinations.WelneTiaDestination
import nl.ns.component.navigation.manager.ProductsNavigationManager

/**
 * One per activity: the selected tab is shared through [selectedTabFlow], so every screen's bar
 * shows the same tab; a click on another tab opens that tab's home screen from [activity].
 */
internal class BottomNavigationManagerImpl(
    private val activity: ComponentActivity,
    private val selectedTabFlow: SelectedTabFlow,
    private val navigationManager: () -> NavigationManager,
    private val productsNavigationManager: () -> ProductsNavigationManager,
) : BottomNavigationManager {

    private val showActiveBookingMessage = MutableStateFlow(true)

    @Composable
    override fun observeBottomNavigationBarState(): State<BottomNavigationBarState> {
        val stateFlow = remember {
            combine(selectedTabFlow.currentTab, showActiveBookingMessage) { tab, _ ->
                BottomNavigationBarState(selectedTab = tab)
            }
        }
        return stateFlow.collectAsState(BottomNavigationBarState(selectedTab = selectedTabFlow.currentTab.value))
    }

    override fun setSelectedTab(tab: Tab) {
        selectedTabFlow.setSelectedTab(tab)
    }

    override fun disableActiveBookingMessage() {
        showActiveBookingMessage.value = false
    }

    override fun onTabClick(tab: Tab) {
        if (tab == selectedTabFlow.currentTab.value) return
        selectedTabFlow.setSelectedTab(tab)
        when (tab) {
            Tab.Products -> productsNavigationManager().navigate()
            else -> navigationManager().navigateTo(tab.homeDestination())
        }
    }

    override fun onActiveBookingMessageClick() {
        navigationManager().navigateTo(WelneTiaDestination.SharedModalityActiveBooking)
    }
}

internal fun Tab.homeDestination(): Destination = when (this) {
    Tab.Planner -> TravelPlannerDestination.Home()
    Tab.DepartureTimes -> DepartureTimesDestination.Home
    Tab.WelneTia -> WelneTiaDestination.Home()
    Tab.MyTrips -> SavedTravelsDestination.Home
    Tab.More -> MoreMenuDestination.Home
    Tab.Products -> error("Products opens through ProductsNavigationManager")
}

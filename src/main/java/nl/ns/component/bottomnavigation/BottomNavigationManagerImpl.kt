/*
 * Drives one activity's bottom bar. The selected tab lives in SelectedTabFlow, which the module
 * registers as a single and so shares across activities, and the new-trip count comes from the
 * repository. The composable state joins the two. Screens call setSelectedTab and clicks call
 * onTabClick, and each resume writes this activity's own tab back into the shared flow, because
 * another activity may have changed it in the meantime.
 */
package nl.ns.component.bottomnavigation

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import nl.ns.component.navigation.destinations.MoreMenuDestination
import nl.ns.component.navigation.destinations.SavedTravelsDestination
import nl.ns.component.navigation.destinations.StationDeparturesDestination
import nl.ns.component.navigation.destinations.TravelPlannerDestination
import nl.ns.component.navigation.destinations.WelneTiaDestination
import nl.ns.component.navigation.manager.MoreMenuNavigationManager
import nl.ns.component.navigation.manager.ProductsNavigationManager
import nl.ns.component.navigation.manager.SavedTravelsNavigationManager
import nl.ns.component.navigation.manager.StationDeparturesNavigationManager
import nl.ns.component.navigation.manager.TravelPlannerNavigationManager
import nl.ns.component.navigation.manager.WelneTiaNavigationManager
import nl.ns.lib.registerjourney.domain.TripNotificationPreferencesRepository
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

/**
 * One per activity: the selected tab is shared through [selectedTabFlow], and each time [activity]
 * comes back to the top it selects again the tab its screen set (or showed when it was opened); a
 * click on another tab opens that tab's home screen from [activity], through the navigation manager
 * of that tab, resolved from [scope] when it is needed.
 */
internal class BottomNavigationManagerImpl(
    private val activity: ComponentActivity,
    private val selectedTabFlow: SelectedTabFlow,
    private val tripNotificationPreferencesRepository: TripNotificationPreferencesRepository,
    private val scope: Scope,
) : BottomNavigationManager {

    private val showActiveBookingMessage = MutableStateFlow(true)
    /**
     * Taken from the shared flow at construction, so a newly opened activity keeps the tab
     * selected when it opened until setSelectedTab changes it.
     */
    private var screenTab: Tab? = selectedTabFlow.currentTab.value

    init {
        // On every ON_RESUME, screenTab is written back into the shared flow, so coming back to
        // this activity highlights its own tab again. A null screenTab leaves the flow untouched.
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) screenTab?.let(selectedTabFlow::setSelectedTab)
        })
    }

    @Composable
    override fun observeBottomNavigationBarState(): State<BottomNavigationBarState> {
        // remember keeps one combined flow across recompositions, so recomposing does not build
        // and restart a new combine.
        val stateFlow = remember {
            combine(
                selectedTabFlow.currentTab,
                showActiveBookingMessage,
                tripNotificationPreferencesRepository.getNewTripNotificationsCount(),
            ) { tab, _, newTrips ->
                BottomNavigationBarState(selectedTab = tab, savedTripsCount = newTrips)
            }
        }
        // The initial value reads the current values at once, so the first frame shows the right
        // tab and count before the combined flow emits.
        return stateFlow.collectAsState(
            BottomNavigationBarState(
                selectedTab = selectedTabFlow.currentTab.value,
                savedTripsCount = tripNotificationPreferencesRepository.getNewTripNotificationsCount().value,
            )
        )
    }

    override fun setSelectedTab(tab: Tab) {
        // screenTab is updated too, so the next resume restores this tab.
        screenTab = tab
        selectedTabFlow.setSelectedTab(tab)
    }

    override fun disableActiveBookingMessage() {
        showActiveBookingMessage.value = false
    }

    override fun onTabClick(tab: Tab) {
        // A click on the tab that is already selected does nothing: no navigation and no change of
        // state.
        if (tab == selectedTabFlow.currentTab.value) return
        // screenTab is left unchanged here. If this activity resumes before setSelectedTab is
        // called, its earlier tab is selected again.
        selectedTabFlow.setSelectedTab(tab)
        // The when covers every Tab entry, so a new tab needs a branch here before the code
        // compiles.
        when (tab) {
            Tab.Planner -> manager<TravelPlannerNavigationManager>().navigateTo(TravelPlannerDestination.Home())
            Tab.DepartureTimes -> manager<StationDeparturesNavigationManager>().navigateTo(StationDeparturesDestination.Home)
            Tab.WelneTia -> manager<WelneTiaNavigationManager>().navigateTo(WelneTiaDestination.Home())
            Tab.MyTrips -> manager<SavedTravelsNavigationManager>().navigateTo(SavedTravelsDestination.Home)
            Tab.More -> manager<MoreMenuNavigationManager>().navigateTo(MoreMenuDestination.Home)
            Tab.Products -> manager<ProductsNavigationManager>().navigate()
        }
    }

    override fun onActiveBookingMessageClick() {
        // Opens the booking screen without changing the selected tab.
        manager<WelneTiaNavigationManager>().navigateTo(WelneTiaDestination.SharedModalityActiveBooking)
    }

    /**
     * Resolves T from the Koin scope on each call and passes this activity as the parameter, so
     * the definition of T must accept the activity.
     */
    private inline fun <reified T : Any> manager(): T = scope.get { parametersOf(activity) }
}

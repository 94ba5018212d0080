/*
 * Hosts a two-tab Compose screen: one tab shows current disruptions and one shows upcoming
 * maintenance, and each tab has its own view model. UI events go from the screen into the two
 * interaction objects, which pass them to the view models. The view models emit navigation
 * requests as LiveData, and the activity observes these and turns them into NavigationManager
 * calls. A station picked in the search screen comes back as a navigation result and becomes the
 * maintenance view model's selected station. All observers and the result callback are set up in
 * onCreate.
 */
package nl.ns.feature.disruptions.main

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.getValue
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.destinations.DisruptionsDestination
import nl.ns.component.navigation.destinations.SearchDestination
import nl.ns.component.navigation.results.NavigationResult
import nl.ns.feature.disruptions.overview.DisruptionsOverviewViewModel
import nl.ns.feature.disruptions.overview.data.DisruptionItem
import nl.ns.feature.disruptions.overview.elements.DisruptionsOverviewInteraction
import nl.ns.feature.disruptions.upcoming.UpcomingMaintenanceViewModel
import nl.ns.android.activity.storingen.upcoming.ui.data.SelectedStation
import nl.ns.feature.disruptions.upcoming.elements.UpcomingMaintenanceInteraction
import nl.ns.lib.disruption.domain.model.Disruption
import nl.ns.lib.places.model.PlaceType
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainDisruptionsActivity : AppCompatActivity() {

    private val disruptionsOverviewViewModel: DisruptionsOverviewViewModel by viewModel()
    private val upcomingMaintenanceViewModel: UpcomingMaintenanceViewModel by viewModel()
    /**
     * Koin gets the activity itself as a parameter, so these managers are created for this
     * activity instance.
     */
    private val navigationManager: NavigationManager by inject { parametersOf(this) }
    private val bottomNavigationManager: BottomNavigationManager by inject { parametersOf(this) }

    /**
     * Passes overview-tab events to the overview view model unchanged, so the screen needs no
     * reference to the view model.
     */
    private val disruptionsOverviewInteraction = object : DisruptionsOverviewInteraction {
        override fun onDisruptionClicked(disruptionItem: DisruptionItem) {
            disruptionsOverviewViewModel.onDisruptionClicked(disruptionItem)
        }

        override fun onDisruptionMarkerClick(disruption: Disruption) {
            disruptionsOverviewViewModel.onDisruptionMarkerClicked(disruption)
        }

        override fun onDisruptionsOverviewTabShown() {
            disruptionsOverviewViewModel.onDisruptionsOverviewTabShown()
        }
    }

    private val upcomingMaintenanceInteraction = object : UpcomingMaintenanceInteraction {
        override fun onMaintenanceClicked(disruptionItem: DisruptionItem) {
            upcomingMaintenanceViewModel.onMaintenanceClicked(disruptionItem)
        }

        // Resetting the search clears the station filter by setting the selection to null.
        override fun onResetSearchClick() {
            upcomingMaintenanceViewModel.setSelectedStation(null)
        }

        override fun onSearchClick() {
            upcomingMaintenanceViewModel.onSearchClicked()
        }

        override fun onUpcomingMaintenanceTabShown() {
            upcomingMaintenanceViewModel.onUpcomingMaintenanceTabShown()
        }
    }

    /**
     * Both tabs can ask for a disruption detail, and both go through navigateToDetail, so details
     * open the same way from either tab.
     */
    private fun navigateActual(navigation: DisruptionsOverviewViewModel.Navigation) =
        when (navigation) {
            is DisruptionsOverviewViewModel.Navigation.DisruptionDetail ->
                navigateToDetail(navigation.disruptionItem)
        }

    private fun navigatePlanned(navigation: UpcomingMaintenanceViewModel.Navigation) =
        when (navigation) {
            is UpcomingMaintenanceViewModel.Navigation.DisruptionDetail ->
                navigateToDetail(navigation.disruptionItem)

            // Opens the place search limited to stations with no search type; the chosen place
            // comes back through onLocationSelected.
            UpcomingMaintenanceViewModel.Navigation.AutoSuggestActivity -> {
                navigationManager.navigateTo(
                    SearchDestination.Search(
                        searchType = null,
                        types = listOf(PlaceType.STATION)
                    )
                )
            }
        }

    /**
     * A result without a station code is ignored, so the current station selection stays as it
     * was.
     */
    private fun onLocationSelected(result: NavigationResult.Search) {
        result.location.stationCode?.let {
            upcomingMaintenanceViewModel.setSelectedStation(
                SelectedStation(it.value, result.location.name)
            )
        }
    }

    private fun navigateToDetail(disruptionItem: DisruptionItem) = navigationManager.navigateTo(
        DisruptionsDestination.Detail(disruptionItem.id, disruptionItem.disruptionType)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // These LiveData observers are tied to the activity lifecycle, so navigation is only
        // carried out while the activity is at least started.
        disruptionsOverviewViewModel.navigation.observe(this, ::navigateActual)
        upcomingMaintenanceViewModel.navigation.observe(this, ::navigatePlanned)

        setContent {
            // The bar state is read as Compose state, so the screen recomposes when it changes;
            // the manager also serves as the bar's interaction handler.
            val bottomNavBarState by bottomNavigationManager.observeBottomNavigationBarState()
            MainDisruptionsScreen(
                disruptionsOverviewInteraction = disruptionsOverviewInteraction,
                upcomingMaintenanceInteraction = upcomingMaintenanceInteraction,
                bottomNavigationBarState = bottomNavBarState,
                bottomNavigationBarInteraction = bottomNavigationManager
            )
        }

        // Sends search results from the navigation manager to onLocationSelected.
        navigationManager.registerForNavigationResult(NavigationResult.Search::class, ::onLocationSelected)
    }
}

/*
 * Displays departures for one station, picking the station from saved state, launch extras, a
 * search result or the nearest station found by location. onCreate wires the layout, lifecycle
 * observers and the search-result callback. onResume then decides what to show: a known station is
 * refreshed, otherwise the nearest station is loaded, otherwise search opens once, and on a later
 * resume with still no station the activity finishes. The selected station is the shared state,
 * written by restore, search results and the nearest-station lookup, and read by onResume and
 * onSaveInstanceState.
 */
package nl.ns.feature.departures.station

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.getValue
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import nl.ns.component.bottomnavigation.BottomNavigationBar
import nl.ns.component.bottomnavigation.BottomNavigationBarState
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.component.bottomnavigation.Tab
import nl.ns.component.common.playservices.PlayServicesAvailabilityChecker
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.destinations.BtmDeparturesDestination
import nl.ns.component.navigation.destinations.SearchDestination
import nl.ns.component.navigation.results.NavigationResult
import nl.ns.component.permissions.PermissionHelper
import nl.ns.feature.departures.station.databinding.StationDetailsActivityBinding
import nl.ns.lib.autosuggest.SearchType
import nl.ns.lib.locations.Station
import nl.ns.lib.locations.Stop
import nl.ns.lib.places.model.PlaceType
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation
import nl.ns.lib.places.model.autocomplete.toPlannerLocation
import nl.ns.lib.places.station.GetNearestStations
import nl.ns.nessie.theme.NesTheme
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

/**
 * Shows departures for a selected station. Defaults to the nearest station
 * if location access is available, otherwise opens the search page.
 */
class StationDetailsActivity : AppCompatActivity() {
    /**
     * Null until a station is restored, chosen in search or found nearby; onResume branches on it
     * and onSaveInstanceState persists it.
     */
    private var selectedStation: Station? = null
    /**
     * Unsynchronized lazy init, so the binding is only touched from the main thread.
     */
    private val binding: StationDetailsActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        StationDetailsActivityBinding.inflate(layoutInflater)
    }
    /**
     * Starts true so the first resume without a station or location opens search; once cleared,
     * the next such resume finishes the activity.
     */
    private var hasExecutedSearch = true
    private val viewModel by viewModel<StationDetailsViewModel>()
    private val getNearestStations by inject<GetNearestStations>()
    /**
     * The activity itself is passed as a Koin parameter, so navigation is bound to this screen.
     */
    private val navigationManager by inject<NavigationManager> { parametersOf(this) }
    private val bottomNavigationManager by inject<BottomNavigationManager> { parametersOf(this) }

    /**
     * A Station is only stored here; the next onResume picks it up and refreshes. A Stop is handed
     * to the departures destination and this screen closes; any other location type is ignored.
     */
    private fun handleSelectedLocation(autoCompleteLocation: AutoCompleteLocation) {
        when (val location = autoCompleteLocation.toPlannerLocation()) {
            is Station -> selectedStation = location
            is Stop -> {
                navigationManager.navigateTo(BtmDeparturesDestination.BtmDepartures(location))
                finish()
            }

            else -> return
        }
    }

    @SuppressLint("InlinedApi")
    private fun hasLocationAccess(): Boolean {
        return PermissionHelper.hasLocationPermission(this) &&
                PlayServicesAvailabilityChecker.isPlayServicesAvailableNoDialog(this) &&
                PermissionHelper.hasLocationProviderEnabled(this)
    }

    /**
     * The activity closes only when the mediator reports that back was not handled internally,
     * e.g. returns true when it has nothing left to pop.
     */
    private fun registerBackCallback() {
        onBackPressedDispatcher.addCallback(this) {
            if (binding.mediator.onBackPressed()) {
                finish()
            }
        }
    }

    private fun initBottomNavigation() {
        val bottomNavigation = binding.bottomNavigation
        // Marks the departures tab as active before the bar is composed.
        bottomNavigationManager.setSelectedTab(Tab.DepartureTimes)

        bottomNavigation.setContent {
            val state by bottomNavigationManager.observeBottomNavigationBarState()
            NesTheme {
                BottomNavigationBar(
                    state = state,
                    interaction = bottomNavigationManager
                )
            }
        }
    }

    private fun restoreSelectedStation(intent: Intent, savedInstanceState: Bundle?) {
        // Saved state wins over the launch extras, so a restored station beats the one the
        // activity was started with.
        val bundle = savedInstanceState ?: intent.extras
        bundle?.let {
            // Above TIRAMISU the typed overload is used; otherwise the cast yields null if the
            // stored value is not a Station.
            selectedStation = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(BUNDLE_KEY_SELECTED_STATION, Station::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable(BUNDLE_KEY_SELECTED_STATION) as? Station
            }
        }
    }

    private fun loadNearestStation() {
        lifecycleScope.launch {
            binding.mediator.setRefreshing()
            // Takes the first emission and its first station; if the list is empty,
            // selectedStation stays null and nothing is refreshed.
            getNearestStations(onlyAccessibleStations = false, limit = 1).first().firstOrNull()?.let {
                selectedStation = it
                binding.mediator.refresh(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        restoreSelectedStation(intent, savedInstanceState)

        initBottomNavigation()

        registerBackCallback()

        // The mediator follows the activity lifecycle as an observer.
        lifecycle.addObserver(binding.mediator)

        // Bind the viewModel to the lifecycle.
        lifecycle.addObserver(viewModel)

        // Registered once per creation and removed in onDestroy.
        navigationManager.registerForNavigationResult(NavigationResult.Search::class) { data ->
            handleSelectedLocation(data.location)
        }

        binding.mediator.setLocationClickListener {
            navigationManager.navigateTo(
                SearchDestination.Search(
                    searchType = SearchType.DEPARTURES,
                    types = listOf(
                        PlaceType.STATION,
                        PlaceType.STOP
                    )
                )
            )
        }
    }

    override fun onDestroy() {
        navigationManager.unregisterForNavigationResult(NavigationResult.Search::class)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Null saved state forces reading the new intent's extras; with no extras the current
        // station is kept.
        restoreSelectedStation(intent, null)
    }

    override fun onResume() {
        super.onResume()
        // Skips the work when a Stop result has already called finish.
        if (isFinishing) {
            return
        }
        when {
            // Order matters: an explicit station beats the nearest one, and search is only a
            // fallback when location is unavailable.
            selectedStation != null -> binding.mediator.refresh(selectedStation!!)
            hasLocationAccess() -> loadNearestStation()
            hasExecutedSearch -> {
                hasExecutedSearch = false
                navigationManager.navigateTo(
                    SearchDestination.Search(
                        searchType = SearchType.DEPARTURES,
                        types = listOf(
                            PlaceType.STATION,
                            PlaceType.STOP
                        )
                    )
                )
            }

            else -> {
                // Reached when search was already shown and the user came back without picking a
                // station.
                finish()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // A null station is stored as null, which restores to no selection.
        outState.putSerializable(BUNDLE_KEY_SELECTED_STATION, selectedStation)
        super.onSaveInstanceState(outState)
    }

    companion object {
        private const val BUNDLE_KEY_SELECTED_STATION = "selectedStation"

        /**
         * The station may be null, in which case the activity falls back to location or search.
         */
        fun createStationDeparturesIntent(context: Context, selectedStation: Station?): Intent {
            return Intent(context, StationDetailsActivity::class.java)
                .putExtra(BUNDLE_KEY_SELECTED_STATION, selectedStation)
        }
    }
}

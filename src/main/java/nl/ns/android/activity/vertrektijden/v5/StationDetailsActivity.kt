/*
 * Shows the departures for a single station. The chosen station lives in selectedStation, which is
 * restored from saved state or intent extras. Each onResume either refreshes the mediator with
 * that station, looks up the nearest station when location permission, Play Services and a
 * location provider are all available, or otherwise opens the station selector. The selector's
 * answer comes back through onActivityResult: a station becomes the new selection, while a stop
 * opens BtmStopActivity instead. Back presses are handed to the mediator first.
 */
package nl.ns.android.activity.vertrektijden.v5

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import nl.ns.android.activity.publictransport.vertrektijden.BtmStopActivity
import nl.ns.component.bottomnavigation.BottomNavigationBar
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.component.bottomnavigation.Tab
import nl.ns.component.common.playservices.PlayServicesAvailabilityChecker
import nl.ns.component.permissions.PermissionHelper
import nl.ns.lib.departures.domain.btm.BtmStop
import nl.ns.lib.locations.Station
import nl.ns.lib.locations.Stop
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation
import nl.ns.lib.places.model.autocomplete.toPlannerLocation
import nl.ns.lib.places.station.GetNearestStations
import nl.ns.nessie.theme.NesTheme
import nl.ns.spaghetti.databinding.StationDetailsActivityBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class StationDetailsActivity : AppCompatActivity() {

    /**
     * Inflated on first access in onCreate; NONE skips locking, so every access must stay on one
     * thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        StationDetailsActivityBinding.inflate(layoutInflater)
    }

    /**
     * Null means nothing is chosen yet, which sends onResume to the nearest-station lookup or the
     * selector and lets a cancelled selection close the screen.
     */
    private var selectedStation: Station? = null

    private val viewModel: StationDetailsViewModel by viewModel()

    private val getNearestStations: GetNearestStations by inject()

    /**
     * Passes this activity to the manager's factory.
     */
    private val bottomNavigationManager: BottomNavigationManager by inject {
        parametersOf(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        // No explicit savedInstanceState is passed here, unlike in onNewIntent, so restored state
        // wins over the launch intent.
        initState(intent, savedInstanceState)
        initBottomNavigation()
        initBackButtonBehavior()
        // Both objects follow this activity's lifecycle once they are registered here.
        lifecycle.addObserver(binding.mediator)
        lifecycle.addObserver(viewModel)
    }

    override fun onResume() {
        super.onResume()
        resumeWithCurrentState()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only intent extras are read here. If extras exist but lack the key, selectedStation
        // becomes null, and the following onResume then searches again.
        initState(intent)
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for any other request code are ignored.
        if (requestCode == 100) {
            when {
                data == null || !data.hasExtra("location") -> {
                    // No location was picked; close when there is no station to show
                    if (selectedStation == null) {
                        finish()
                    }
                }
                else -> handleSelectedLocationResult(data)
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun handleSelectedLocationResult(data: Intent) {
        // Uses the typed getSerializable above API 33 and a cast below it. A missing or mistyped
        // extra throws through error().
        val selectedLocation = if (Build.VERSION.SDK_INT > 33) {
            data.extras?.getSerializable("location", AutoCompleteLocation::class.java)
        } else {
            data.extras?.getSerializable("location") as? AutoCompleteLocation
        } ?: error("Selected location cannot be null")

        // Other location types match no branch and change nothing. For a Stop the current station
        // is kept, so returning here shows it again.
        when (val plannerLocation = selectedLocation.toPlannerLocation()) {
            is Station -> {
                selectedStation = plannerLocation
            }
            is Stop -> {
                // Go to BTM screen
                startActivity(BtmStopActivity.createIntent(this, BtmStop.fromAutoCompleteLocation(selectedLocation)))
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved under the same key the intent extra uses, so initState reads both sources the same
        // way.
        outState.putSerializable(KEY_SELECTED_STATION, selectedStation)
        super.onSaveInstanceState(outState)
    }

    private fun initBackButtonBehavior() {
        onBackPressedDispatcher.addCallback(this) {
            // The activity closes only when the mediator's handler returns true.
            if (binding.mediator.onBackPressed()) {
                finish()
            }
        }
    }

    private fun initBottomNavigation() {
        with(bottomNavigationManager) {
            setSelectedTab(Tab.DepartureTimes)
            binding.bottomNavigation.setContent {
                val bottomNavigationBarState = observeBottomNavigationBarState()
                NesTheme {
                    BottomNavigationBar(
                        bottomNavigationBarState.value,
                        bottomNavigationManager = this,
                    )
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun initState(intent: Intent, savedInstanceState: Bundle? = null) {
        // If neither bundle exists, selectedStation keeps its value, which matters when
        // onNewIntent receives an intent without extras.
        val bundle = savedInstanceState ?: intent.extras
        if (bundle != null) {
            val stateStation: Station? = if (Build.VERSION.SDK_INT > 33) {
                bundle.getSerializable(KEY_SELECTED_STATION, Station::class.java)
            } else {
                bundle.getSerializable(KEY_SELECTED_STATION) as? Station
            }
            selectedStation = stateStation
        }
    }

    private fun resumeWithCurrentState() {
        // Stops the selector from opening again after onActivityResult has already called
        // finish().
        if (isFinishing) return

        when (val station = selectedStation) {
            null -> {
                if (PermissionHelper.hasLocationPermission(this) &&
                    PlayServicesAvailabilityChecker.isPlayServicesAvailableNoDialog(this) &&
                    PermissionHelper.hasLocationProviderEnabled(this)
                ) {
                    // Look up the nearest station and show it
                    loadNearestStation()
                } else {
                    binding.mediator.openStationSelector()
                }
            }
            else -> {
                binding.mediator.refresh(station)
            }
        }
    }

    private fun loadNearestStation() {
        lifecycleScope.launch {
            binding.mediator.setRefreshing()

            // Uses only the first emission of the flow. If it holds no station, selectedStation
            // stays null and nothing is refreshed.
            val nearbyStations = getNearestStations(limit = 1)
                .first()
                .firstOrNull()

            if (nearbyStations != null) {
                selectedStation = nearbyStations
                binding.mediator.refresh(nearbyStations)
            }
        }
    }

    companion object {
        private const val KEY_SELECTED_STATION = "selectedStation"

        /**
         * The literal key equals KEY_SELECTED_STATION. A null station leaves the field empty, so
         * the first onResume falls back to the location lookup or the selector.
         */
        fun createStationDeparturesIntent(context: Context, selectedStation: Station?): Intent =
            Intent(context, StationDetailsActivity::class.java)
                .putExtra("selectedStation", selectedStation)
    }
}

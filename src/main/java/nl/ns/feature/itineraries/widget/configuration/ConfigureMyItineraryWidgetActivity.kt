/*
 * Configures a home-screen widget. It reads the widget id from the launching intent, or finishes
 * at once if there is none. Otherwise it sets a cancelled result, shows the Compose screen from
 * the view model's state, and acts on the view model's navigation events while started. Those
 * events either open a station search or finish the activity. Search results come back through the
 * navigation manager and go, by search type, into origin or destination.
 */
package nl.ns.feature.itineraries.widget.configuration

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.destinations.SearchDestination
import nl.ns.component.navigation.results.NavigationResult
import nl.ns.lib.autosuggest.SearchType
import nl.ns.lib.locations.Station
import nl.ns.lib.places.model.PlaceType
import nl.ns.lib.places.model.autocomplete.StationAutoCompleteLocation
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ConfigureMyItineraryWidgetActivity : AppCompatActivity() {

    /**
     * The manager is resolved with this activity as its parameter, so navigation and result
     * registration are tied to this activity instance.
     */
    private val navigationManager: NavigationManager by inject {
        parametersOf(this)
    }

    private val viewModel: ConfigureMyItineraryWidgetViewModel by viewModel()

    /**
     * These hold the same stations passed to the view model, and only handleSearchResult writes
     * them.
     */
    private var origin: Station? = null
    private var destination: Station? = null

    private fun toUiState(
        state: State<ConfigureMyItineraryWidgetViewModel.State>,
    ): ConfigureMyItineraryWidgetViewModel.State {
        return state.value
    }

    private fun handleSearchResult(searchResult: NavigationResult.Search) {
        // The cast relies on the search being limited to stations, as navigateToSearch requests
        // only PlaceType.STATION; any other location type throws ClassCastException.
        val location = searchResult.location as StationAutoCompleteLocation
        // A null search type fails with "Missing search type", and any type other than trip origin
        // or destination throws IllegalArgumentException.
        when (requireNotNull(searchResult.searchType) { "Missing search type" }) {
            SearchType.TRIP_ORIGIN -> {
                origin = location.station
                viewModel.setOrigin(location.station)
            }
            SearchType.TRIP_DESTINATION -> {
                destination = location.station
                viewModel.setDestination(location.station)
            }
            else -> throw IllegalArgumentException("Unexpected search type: ${searchResult.searchType}")
        }
    }

    private fun readAppWidgetId(): Boolean {
        // Missing extras and a missing key both become INVALID_APPWIDGET_ID, so the method returns
        // false and onCreate finishes.
        val appWidgetId = intent.extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        )
            ?: AppWidgetManager.INVALID_APPWIDGET_ID

        if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            viewModel.appWidgetId = appWidgetId
            return true
        }
        return false
    }

    private fun handleNavigation(navigation: ConfigureMyItineraryWidgetViewModel.Navigation) {
        when (navigation) {
            ConfigureMyItineraryWidgetViewModel.Navigation.Close -> finish()
            is ConfigureMyItineraryWidgetViewModel.Navigation.Finish -> {
                // Returning the widget id with RESULT_OK replaces the cancelled result set in
                // onCreate.
                Intent().apply {
                    putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, navigation.appWidgetId)
                }.let {
                    setResult(Activity.RESULT_OK, it)
                    finish()
                }
            }
            ConfigureMyItineraryWidgetViewModel.Navigation.SearchTripOrigin -> navigateToSearch(SearchType.TRIP_ORIGIN)
            ConfigureMyItineraryWidgetViewModel.Navigation.SearchTripDestination -> navigateToSearch(SearchType.TRIP_DESTINATION)
        }
    }

    private fun navigateToSearch(searchType: SearchType) {
        navigationManager.navigateTo(SearchDestination.Search(searchType, listOf(PlaceType.STATION)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // Registration comes before the widget id check, so it runs on every creation, even one
        // that finishes straight away.
        navigationManager.registerForNavigationResult(NavigationResult.Search::class, ::handleSearchResult)

        if (!readAppWidgetId()) {
            finish()
            return
        }

        // Cancelled until the configuration is saved
        Intent().also { intent ->
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, viewModel.appWidgetId)
            // If the user leaves before saving, the host receives this cancelled result carrying
            // the widget id.
            setResult(RESULT_CANCELED, intent)
        }

        lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, collectLatest drops handling
            // of an older event when a newer one arrives, and null events are ignored.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.navigation
                    .collectLatest {
                        it?.let { handleNavigation(it) }
                    }
            }
        }

        // The screen receives the view model both as its click handler and, through toUiState, as
        // the current state value, so it recomposes on each new state.
        setContent {
            ConfigureMyItineraryWidgetScreen(
                interaction = viewModel,
                state = toUiState(viewModel.state.collectAsStateWithLifecycle()),
            )
        }
    }
}

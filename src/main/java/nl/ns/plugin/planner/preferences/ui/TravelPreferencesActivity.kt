/*
 * Connects the travel preferences view model to Compose and to the app's navigation. The view
 * model observes the activity lifecycle and receives back presses and via-station search results.
 * It emits actions that the activity turns into navigation or into finishing with a result. The
 * screen renders its state together with the modalities state.
 */
package nl.ns.plugin.planner.preferences.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.results.NavigationResult
import nl.ns.component.planner.modality.viewstate.ModalitiesViewModel
import nl.ns.lib.locations.Station
import nl.ns.lib.places.model.autocomplete.toPlannerLocation
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Hosts [TravelPreferencesScreen]. Saving finishes with [RESULT_OK] and the new travel request in
 * [EXTRA_TRAVEL_REQUEST]; back restores the request the screen was opened with.
 */
class TravelPreferencesActivity : AppCompatActivity() {

    private val travelPreferencesViewModel by viewModel<TravelPreferencesViewModel>()
    private val modalitiesViewModel by inject<ModalitiesViewModel>()
    private val navigationManager by inject<NavigationManager> { parametersOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // As a lifecycle observer, the view model receives this activity's lifecycle events.
        lifecycle.addObserver(travelPreferencesViewModel)

        // The callback is always enabled, so system back never finishes the activity directly. The
        // view model answers with an action instead.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                travelPreferencesViewModel.onBackButtonClicked()
            }
        })

        // Only a station can be the via location, so any other search result is ignored.
        navigationManager.registerForNavigationResult(NavigationResult.Search::class) { result ->
            (result.location.toPlannerLocation() as? Station)?.let(travelPreferencesViewModel::onViaStationChanged)
        }

        // Actions are handled only while the activity is STARTED, so navigation and finishing do
        // not run while it is stopped.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                travelPreferencesViewModel.actions.collect(::onAction)
            }
        }

        setContent {
            val viewState by travelPreferencesViewModel.state.collectAsStateWithLifecycle()
            val modalitiesViewState by modalitiesViewModel.viewState.collectAsStateWithLifecycle()
            TravelPreferencesScreen(
                interaction = travelPreferencesViewModel,
                viewState = viewState,
                modalitiesViewState = modalitiesViewState,
            )
        }
    }

    /**
     * Undoes the registration made in onCreate, so the Search result callback does not stay
     * registered after this activity is destroyed.
     */
    override fun onDestroy() {
        navigationManager.unregisterForNavigationResult(NavigationResult.Search::class)
        super.onDestroy()
    }

    private fun onAction(action: TravelPreferencesViewModel.Action) {
        when (action) {
            is TravelPreferencesViewModel.Action.Navigate -> navigationManager.navigateTo(action.destination)
            is TravelPreferencesViewModel.Action.Finish -> {
                // The caller reads the new request from EXTRA_TRAVEL_REQUEST when the result is
                // RESULT_OK.
                setResult(RESULT_OK, Intent().putExtra(EXTRA_TRAVEL_REQUEST, action.result))
                finish()
            }

            TravelPreferencesViewModel.Action.Cancel -> {
                // Cancel returns no data.
                setResult(RESULT_CANCELED)
                finish()
            }
        }
    }

    companion object {
        const val EXTRA_TRAVEL_REQUEST = "travel-request"

        fun getIntent(context: Context): Intent = Intent(context, TravelPreferencesActivity::class.java)
    }
}

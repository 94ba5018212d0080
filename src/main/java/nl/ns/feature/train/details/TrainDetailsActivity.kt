/*
 * Shows a train journey's details in a Compose screen, using the JourneyInfo that the launching
 * intent carries as a serializable extra. onCreate sets the window transitions and registers
 * crowd-report results. It then checks that the journey is present, attaches the view model to the
 * lifecycle and collects its navigation events. Station navigation goes through the general
 * navigation manager, and crowd reports go through a separate manager built with this activity's
 * fragment manager. Callers should launch it with getIntent so the extra is stored under the key
 * that journeyInfo reads.
 */
package nl.ns.feature.train.details

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.transition.Fade
import android.transition.Slide
import android.view.Gravity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.destinations.CrowdReportingDestination
import nl.ns.component.navigation.destinations.StationDeparturesDestination
import nl.ns.component.navigation.manager.CrowdReportingNavigationManager
import nl.ns.lib.departures.domain.model.JourneyInfo
import nl.ns.nessie.theme.NesTheme
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TrainDetailsActivity : AppCompatActivity() {

    /**
     * Koin creates the view model lazily, so journeyInfo is read from the intent when the view
     * model is first accessed.
     */
    private val viewModel: TrainDetailsViewModel by viewModel {
        parametersOf(journeyInfo)
    }
    private val navigationManager: NavigationManager by inject {
        parametersOf(this)
    }
    /**
     * Koin builds the parameters lazily on first access, passing this activity and its support
     * fragment manager.
     */
    private val crowdReportingNavigationManager: CrowdReportingNavigationManager by inject(parameters = ::buildFragmentParams)

    /**
     * The intent extras are parsed again on every access, because the value is not cached.
     */
    private val journeyInfo: JourneyInfo
        get() {
            val extras = intent.extras
            val journeyInfo = if (extras != null) {
                // The typed overload is used only above API 33. Below that, the untyped call is
                // cast, and a value of another type becomes null.
                if (Build.VERSION.SDK_INT > 33) {
                    extras.getSerializable(JOURNEY_INFO_PARAM, JourneyInfo::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    extras.getSerializable(JOURNEY_INFO_PARAM) as? JourneyInfo
                }
            } else null
            // A missing bundle or a missing journey throws IllegalArgumentException with this
            // message.
            return requireNotNull(journeyInfo) { "Missing journey_info" }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        window.apply {
            enterTransition = Slide(Gravity.END)
            returnTransition = Fade()
        }

        // This is called on every onCreate, including recreation after a configuration change.
        crowdReportingNavigationManager.registerForCrowdReportingResult()

        // Fail early when the activity was started without a journey
        journeyInfo

        // The view model receives this activity's lifecycle events.
        lifecycle.addObserver(viewModel)
        collectNavigation()

        setContent {
            NesTheme {
                val uiState by viewModel.uiState.collectAsStateWithLifecycle()
                TrainDetailsScreen(uiState, viewModel, viewModel.mapState)
            }
        }
    }

    private fun collectNavigation() {
        lifecycleScope.launch {
            // Collection is cancelled when the activity falls below STARTED and restarts when it
            // returns, so no navigation runs while the activity is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.navigation.collect(::navigate)
            }
        }
    }

    /**
     * The when covers both Navigation cases, each sent to its own manager with the event's fields.
     */
    private fun navigate(navigation: TrainDetailsViewModel.Navigation) {
        when (navigation) {
            is TrainDetailsViewModel.Navigation.StationDetails -> navigationManager.navigateTo(
                StationDeparturesDestination.StationDepartures(
                    navigation.station,
                ),
            )

            is TrainDetailsViewModel.Navigation.ReportCrowding -> crowdReportingNavigationManager.navigateTo(
                CrowdReportingDestination.ReportCrowd(
                    navigation.date,
                    navigation.journeyNumber,
                    navigation.startStation,
                    navigation.endStation,
                ),
            )
        }
    }

    private fun buildFragmentParams() = parametersOf(this, supportFragmentManager)

    companion object {
        // Builds an explicit intent for this activity with the journey stored as a Serializable
        // extra.
        fun getIntent(context: Context, journeyInfo: JourneyInfo): Intent =
            Intent(context, TrainDetailsActivity::class.java).apply {
                putExtra(JOURNEY_INFO_PARAM, journeyInfo)
            }

        // getIntent writes this key and journeyInfo reads it.
        private const val JOURNEY_INFO_PARAM = "journey_info"
    }
}

/*
 * Opens the route screen for one departure from one stop, both passed as serializable intent
 * extras. The extras feed the view model's parameters and the header. The view model supplies the
 * screen's state and handles its interactions. Navigation destinations it emits are handed to the
 * injected navigation manager while the activity is started.
 */
package nl.ns.feature.btm.route

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import nl.ns.component.navigation.NavigationManager
import nl.ns.feature.btm.route.model.HeaderData
import nl.ns.lib.departures.domain.btm.BtmDepartureTime
import nl.ns.lib.departures.domain.btm.BtmStop
import nl.ns.nessie.theme.NesTheme
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Shows the route of a BTM departure from a stop and forwards the navigation
 * destinations emitted by the view model to the navigation manager.
 */
class BtmRouteActivity : AppCompatActivity() {

    /**
     * Parameters are passed as departure time first, then stop. Reading them throws when either
     * extra is missing.
     */
    private val viewModel: BtmRouteViewModel by viewModel {
        parametersOf(getDepartureTimeFromIntent(), getStopFromIntent())
    }

    /**
     * The manager is resolved with this activity as parameter, so launches happen from this
     * screen.
     */
    private val navigationManager by inject<NavigationManager> {
        parametersOf(this)
    }

    /**
     * Above API level TIRAMISU the typed lookup is used, otherwise a safe cast. In both cases a
     * missing extras bundle, a missing value or a value of another type ends in
     * IllegalArgumentException.
     */
    private fun getDepartureTimeFromIntent(): BtmDepartureTime {
        return intent?.extras?.let {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("departure_time", BtmDepartureTime::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable("departure_time") as? BtmDepartureTime
            }
        } ?: throw IllegalArgumentException("Missing departure_time")
    }

    private fun getStopFromIntent(): BtmStop {
        return intent?.extras?.let {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("stop", BtmStop::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable("stop") as? BtmStop
            }
        } ?: throw IllegalArgumentException("Missing stop")
    }

    /**
     * A missing route short name becomes an empty identifier. This runs on each recomposition and
     * reads the extras again each time.
     */
    private fun getHeaderData(): HeaderData {
        val departureTime = getDepartureTimeFromIntent()
        val stop = getStopFromIntent()
        return HeaderData(
            identifier = departureTime.routeShortName.orEmpty(),
            type = departureTime.type,
            toolbarTitle = stop.name,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()

        super.onCreate(savedInstanceState)

        // This first access creates the view model, so missing extras fail here in onCreate. It
        // also lets the view model observe this activity's lifecycle.
        lifecycle.addObserver(viewModel)

        lifecycleScope.launch {
            // Collection runs only while the activity is at least started and restarts on every
            // new start. This keeps navigation from firing while the activity is in the
            // background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.navigationDestination.collectLatest { destination ->
                    navigationManager.navigateTo(destination)
                }
            }
        }

        setContent {
            val uiState = viewModel.uiState.collectAsStateWithLifecycle()

            NesTheme {
                // The view model also serves as the screen's interaction handler.
                BtmRouteScreen(
                    uiState = uiState.value,
                    headerData = getHeaderData(),
                    interaction = viewModel,
                )
            }
        }
    }

    companion object {
        /**
         * The extra keys used here must match the ones read back in the getters above.
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            stop: BtmStop,
            departureTime: BtmDepartureTime
        ): Intent =
            Intent(context, BtmRouteActivity::class.java)
                .putExtra("stop", stop)
                .putExtra("departure_time", departureTime)
    }
}

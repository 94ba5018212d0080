/*
 * Shows a journey screen launched by one of two factory intents, each carrying either a departure
 * time or a leg as a serializable extra. Both extras are read from the intent and passed to the
 * view model, which also observes the activity lifecycle. The view model exposes UI state,
 * rendered in Compose, and navigation destinations, which are forwarded to the navigation manager
 * while the activity is started.
 */
package nl.ns.feature.btm.journey

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import nl.ns.component.navigation.NavigationManager
import nl.ns.lib.departures.domain.btm.BtmDepartureTime
import nl.ns.core.travelplanner.domain.model.Leg
import nl.ns.nessie.theme.NesTheme
import java.io.Serializable
import kotlin.jvm.JvmStatic
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class BtmJourneyActivity : AppCompatActivity() {

    /**
     * Resolved lazily, so the extras are read on first access in onCreate; an intent from either
     * factory leaves the other parameter null.
     */
    private val viewModel: BtmJourneyViewModel by viewModel { parametersOf(departureTime, leg) }
    private val navigationManager: NavigationManager by inject { parametersOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(viewModel)
        lifecycleScope.launch {
            // Collection is cancelled on stop and restarted on start, so no navigation happens
            // while the activity is in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels a navigateTo still running when a newer destination
                // arrives.
                viewModel.navigationDestination.collectLatest {
                    navigationManager.navigateTo(it)
                }
            }
        }
        setContent {
            val state by viewModel.uiState.collectAsStateWithLifecycle()
            NesTheme {
                BtmJourneyScreen(state, viewModel, viewModel.mapState)
            }
        }
    }

    /**
     * Throws if the intent has no extras at all; a missing key only yields null.
     */
    private val departureTime: BtmDepartureTime? get() = intent.extras.required().serializable("departure_time")
    private val leg: Leg? get() = intent.extras.required().serializable("leg")

    // The typed getSerializable overload is only used from API 34 on
    private inline fun <reified T : Serializable> Bundle.serializable(key: String): T? =
        if (Build.VERSION.SDK_INT >= 34) getSerializable(key, T::class.java)
        else @Suppress("DEPRECATION") getSerializable(key) as? T

    private fun Bundle?.required() =
        this ?: throw IllegalArgumentException("Intent extras are required for this activity")

    companion object {
        @JvmStatic
        fun createIntentForBtmStop(context: Context, departureTime: BtmDepartureTime): Intent =
            Intent(context, BtmJourneyActivity::class.java)
                .putExtra("departure_time", departureTime)

        // Has no JvmStatic, so Java callers reach it through Companion.
        fun createIntentForLeg(context: Context, leg: Leg): Intent =
            Intent(context, BtmJourneyActivity::class.java)
                .putExtra("leg", leg)
    }
}

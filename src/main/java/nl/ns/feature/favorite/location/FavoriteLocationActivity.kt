/*
 * Shows the favourite location editor for a location passed in the intent. The view model gets
 * that location as a Koin parameter, observes the activity lifecycle and sends events. Any event
 * finishes the activity. Only Complete sets RESULT_OK first, so every other ending keeps the
 * default cancelled result.
 */
package nl.ns.feature.favorite.location

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import nl.ns.feature.favorite.location.ui.FavoriteLocationEditorScreen
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation
import nl.ns.nessie.theme.NesTheme
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Activity that saves a location as a favourite under the name and type the user picks.
 * Finishes with RESULT_OK once the favourite is stored.
 */
class FavoriteLocationActivity : AppCompatActivity() {

    /**
     * Read lazily from the intent. The !! throws when the extra is missing or is not an
     * AutoCompleteLocation, so the activity must be started with createIntent.
     */
    private val location: AutoCompleteLocation by lazy {
        (if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            // The typed getSerializableExtra is used only above TIRAMISU. TIRAMISU itself and
            // older versions take the deprecated call with a safe cast.
            intent.getSerializableExtra(EXTRA_LOCATION, AutoCompleteLocation::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(EXTRA_LOCATION) as? AutoCompleteLocation
        })!!
    }

    private val viewModel: FavoriteLocationViewModel by viewModel { parametersOf(location) }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // This first touch of viewModel creates it, and so reads the location extra; the view
        // model then gets lifecycle callbacks.
        lifecycle.addObserver(viewModel)

        // Collected in lifecycleScope, so collection stops when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.events.collect { event ->
                if (event == FavoriteLocationViewModel.Event.Complete) setResult(Activity.RESULT_OK)
                // Runs for every event, so a non-Complete event finishes with the default
                // RESULT_CANCELED.
                finish()
            }
        }

        setContent {
            val state by viewModel.state.collectAsState()
            NesTheme {
                FavoriteLocationEditorScreen(state = state, interaction = viewModel)
            }
        }
    }

    companion object {
        private const val EXTRA_LOCATION = "location"

        /**
         * Puts the location as a Serializable extra under the key the lazy property reads.
         */
        fun createIntent(context: Context, location: AutoCompleteLocation): Intent =
            Intent(context, FavoriteLocationActivity::class.java).putExtra(EXTRA_LOCATION, location)
    }
}

/*
 * Hosts LockingInfoForStoppingRideScreen inside NesTheme and routes each user click on it to the
 * Koin-provided view model. The view model answers with Navigation events, which this activity
 * observes and turns into either a back press or a pushed web flow. The screen is tracked on every
 * resume.
 */
package nl.ns.feature.welnetia.sharedmodality.information

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.destinations.WebFlowDestination
import nl.ns.nessie.theme.NesTheme
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class LockingInfoForStoppingRideActivity : AppCompatActivity() {
    private val viewModel by viewModel<LockingInfoForStoppingRideViewModel>()
    /**
     * Lazily resolved by Koin on first use, with this activity passed as the injection parameter.
     */
    private val navigationManager: NavigationManager by inject { parametersOf(this) }
    /**
     * Holds no state; each callback only forwards to the view model.
     */
    private val interaction = object : LockingInfoForStoppingRideScreenInteraction {
        override fun onExitClicked() {
            viewModel.onExitClicked()
        }

        override fun onUnableToLockRideClicked() {
            viewModel.onUnableToLockRideClicked()
        }

        override fun onCloseClicked() {
            viewModel.onCloseClicked()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Uses the activity as lifecycle owner, so navigation events are tied to this activity's
        // lifecycle.
        viewModel.navigation.observe(this, ::navigate)
        setContent {
            NesTheme {
                LockingInfoForStoppingRideScreen(interaction = interaction)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, not only after creation.
        viewModel.trackScreen()
    }

    private fun navigate(navigation: LockingInfoForStoppingRideViewModel.Navigation) {
        when (navigation) {
            // Close goes through the back-press dispatcher, so registered back callbacks still
            // apply; UnableToEndRide pushes a web flow for its URL.
            LockingInfoForStoppingRideViewModel.Navigation.Close -> onBackPressedDispatcher.onBackPressed()

            is LockingInfoForStoppingRideViewModel.Navigation.UnableToEndRide -> navigationManager.navigateTo(WebFlowDestination.Push(navigation.url))
        }
    }

    companion object {
        /**
         * The intent carries no extras.
         */
        fun getIntent(context: Context) = Intent(context, LockingInfoForStoppingRideActivity::class.java)
    }
}

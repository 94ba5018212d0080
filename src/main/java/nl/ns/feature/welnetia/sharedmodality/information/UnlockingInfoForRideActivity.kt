/*
 * Shows the unlocking info screen inside the theme and passes its two buttons to the view model
 * through the interaction object. The view model answers with a navigation event. Close is handled
 * as a back press, so the activity is left the same way the system back would leave it. Tracking
 * runs on every resume, so coming back to the screen counts as another view.
 */
package nl.ns.feature.welnetia.sharedmodality.information

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import nl.ns.nessie.theme.NesTheme
import org.koin.androidx.viewmodel.ext.android.viewModel

class UnlockingInfoForRideActivity : AppCompatActivity() {
    /**
     * Koin provides this view model and scopes it to the activity's view model store, so it
     * outlives configuration changes.
     */
    private val viewModel by viewModel<UnlockingInfoForRideViewModel>()

    private val interaction = object : UnlockingInfoForRideScreenInteraction {
        override fun onExitClicked() {
            viewModel.onExitClicked()
        }

        override fun onCloseClicked() {
            viewModel.onCloseClicked()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        viewModel.navigation.observe(this) { navigation ->
            when (navigation) {
                UnlockingInfoForRideViewModel.Navigation.Close -> onBackPressedDispatcher.onBackPressed()
            }
        }
        setContent {
            NesTheme {
                UnlockingInfoForRideScreen(interaction = interaction)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.trackScreen()
    }

    companion object {
        fun getIntent(context: Context) = Intent(context, UnlockingInfoForRideActivity::class.java)
    }
}

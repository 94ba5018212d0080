/*
 * Hosts the quick start screen: Compose clicks pass through an interaction object to the view
 * model, which emits Navigation values. The activity turns each value into a back press, a finish
 * with an OK result, or a pushed web page.
 */
package nl.ns.feature.welnetia.sharedmodality.quickstart

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.destinations.WebFlowDestination
import nl.ns.framework.localization.content.R
import nl.ns.nessie.theme.NesTheme
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class QuickStartActivity : AppCompatActivity() {

    companion object {
        /**
         * Builds an explicit intent with no extras; a caller starting it for result gets RESULT_OK
         * only after the start journey action.
         */
        fun getIntent(context: Context): Intent {
            return Intent(context, QuickStartActivity::class.java)
        }
    }

    private val viewModel: QuickStartViewModel by viewModel()

    /**
     * Hands the screen's clicks to the view model, which decides on navigation instead of the
     * screen acting directly.
     */
    private val interaction = object : QuickStartScreenInteraction {
        override fun onCloseClicked() {
            viewModel.onCloseClicked()
        }

        override fun onDottFaqClicked() {
            viewModel.onFaqClicked()
        }

        override fun onStartJourneyClicked() {
            viewModel.onStartJourneyClicked()
        }
    }

    /**
     * Koin resolves the manager with this activity passed as its parameter.
     */
    private val navigationManager: NavigationManager by inject { parametersOf(this@QuickStartActivity) }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        viewModel.navigation.observe(this, ::navigate)
        setContent {
            NesTheme {
                QuickStartScreen(interaction)
            }
        }
    }

    private fun navigate(navigation: QuickStartViewModel.Navigation) {
        when (navigation) {
            // Close goes through the back dispatcher so that registered back callbacks still run;
            // with none, the activity finishes with the default canceled result.
            QuickStartViewModel.Navigation.Close -> onBackPressedDispatcher.onBackPressed()
            QuickStartViewModel.Navigation.StartJourney -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
            QuickStartViewModel.Navigation.DottFaq -> {
                // The FAQ URL comes from a localized string resource and is pushed as a web flow
                // destination without finishing this activity.
                navigationManager.navigateTo(WebFlowDestination.Push(getString(R.string.maas_dott_bike_quick_start_url)))
            }
        }
    }
}

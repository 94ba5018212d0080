/*
 * Runs the screen for adding an OV-pas card. Compose draws the view model's state, and the
 * interaction object passes each user action to the view model, except back and cancel, which
 * close the screen. The view model sends navigation events back on the `navigate` flow. Those
 * events either open a browser or set the activity result for the card type and finish.
 */
package nl.ns.feature.addcard.ovpas

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import nl.ns.component.browser.openBrowser
import nl.ns.feature.addcard.getCardTypeResultIntent
import nl.ns.framework.localization.content.resolve
import nl.ns.lib.mijnns.CardType
import nl.ns.nessie.theme.NesTheme
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddOvPasCardActivity : AppCompatActivity() {

    private val viewModel: AddOvPasCardViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Back and cancel call finish without setResult, so the caller gets the activity's default
        // result, RESULT_CANCELED with no data.
        val interaction =
            object : AddOvPasCardScreenInteraction {
                override fun onAddButtonPressed() {
                    viewModel.onAddButtonPressed()
                }

                override fun onBackButtonClicked() {
                    finish()
                }

                override fun onCancelButtonPressed() {
                    finish()
                }

                override fun onNameInputChanged(input: String) {
                    viewModel.onNameInputChanged(input)
                }

                override fun onOvPasNumberInputChanged(input: String) {
                    viewModel.onOvPasNumberInputChanged(input)
                }

                override fun onPrivacyLinkClicked() {
                    viewModel.onPrivacyLinkClicked()
                }

                override fun onSerialNumberInputChanged(input: String) {
                    viewModel.onSerialNumberInputChanged(input)
                }
            }
        // repeatOnLifecycle(STARTED) cancels the collector when the activity stops and starts it
        // again when it restarts. Navigation events are therefore handled only while the screen is
        // visible.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.navigate.collect(NavigateEventCollector(this@AddOvPasCardActivity))
            }
        }

        setContent { ComposeContent(viewModel, interaction) }
    }

    /**
     * Holds the activity so that it can open the browser, set the result and finish from outside
     * the onCreate scope.
     */
    private class NavigateEventCollector(
        private val activity: AddOvPasCardActivity,
    ) : FlowCollector<AddOvPasCardViewModel.Navigate> {
        override suspend fun emit(value: AddOvPasCardViewModel.Navigate) {
            when (value) {
                is AddOvPasCardViewModel.Navigate.Browser -> {
                    // The URL arrives in a form that must be resolved against the activity's
                    // context before it is handed to the browser.
                    openBrowser(activity, value.url.resolve(activity))
                }
                is AddOvPasCardViewModel.Navigate.Finish -> {
                    // Both branches attach the same OV_PAS_CONSUMER card-type intent. Only the
                    // result code changes with resultOk, so the caller can read the card type even
                    // on cancel.
                    val cardTypeResultIntent = CardType.OV_PAS_CONSUMER.getCardTypeResultIntent()
                    if (value.resultOk) {
                        activity.setResult(RESULT_OK, cardTypeResultIntent)
                    } else {
                        activity.setResult(RESULT_CANCELED, cardTypeResultIntent)
                    }
                    activity.finish()
                }
            }
        }
    }

    companion object {
        /**
         * The intent carries no extras, so the screen always opens with the view model's initial
         * state.
         */
        fun getIntent(context: Context) = Intent(context, AddOvPasCardActivity::class.java)
    }
}

@Composable
private fun ComposeContent(
    viewModel: AddOvPasCardViewModel,
    interaction: AddOvPasCardScreenInteraction,
) {
    // collectAsState turns the state flow into Compose state, so every new state from the view
    // model recomposes the screen below.
    val state = viewModel.state.collectAsState()
    NesTheme {
        ScreenContent(interaction, state.value)
    }
}

@Composable
private fun ScreenContent(interaction: AddOvPasCardScreenInteraction, state: AddOvPasCardScreenState) {
    AddOvPasCardScreen(
        state = state,
        interaction = interaction,
    )
}

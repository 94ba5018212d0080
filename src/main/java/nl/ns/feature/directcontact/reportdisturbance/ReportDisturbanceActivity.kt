/*
 * Hosts the report-disturbance screen in Compose, feeding it view state from the view model and
 * bottom bar state from the injected manager, and forwarding button clicks to the view model. The
 * view model answers with navigation events, which the activity turns into SMS or WhatsApp
 * launches through DirectContactRouter. A failed SMS launch is reported back to the view model so
 * the screen can react.
 */
package nl.ns.feature.directcontact.reportdisturbance

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.feature.directcontact.DirectContactRouter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class ReportDisturbanceActivity : AppCompatActivity() {

    private val viewModel: ReportDisturbanceViewModel by viewModel()
    /**
     * The manager is built with this activity as its parameter and is resolved lazily on first
     * use, which happens inside setContent.
     */
    private val bottomNavigationManager: BottomNavigationManager by inject(
        mode = LazyThreadSafetyMode.SYNCHRONIZED,
        parameters = { parametersOf(this) },
    )
    private val directContactRouter: DirectContactRouter by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContent {
            // Read inside the composition, so the screen recomposes when the bar state changes.
            val bottomNavigationBarState by bottomNavigationManager.observeBottomNavigationBarState()
            // Collection runs only while the activity's lifecycle is at least started.
            val viewState by viewModel.state.collectAsStateWithLifecycle()
            ReportDisturbanceScreen(
                state = viewState,
                interaction = object : ReportDisturbanceInteraction {
                    override fun onWhatsappButtonClicked() = viewModel.onWhatsAppClicked()
                    override fun onSMSButtonClicked() = viewModel.onSmsClicked()
                    override fun onMessageToastShown() = viewModel.onMessageToastShown()
                },
                bottomNavigationBarState = bottomNavigationBarState,
                bottomNavigationInteraction = bottomNavigationManager,
            )
        }

        // Observed with the activity as lifecycle owner, so navigation events are handled only
        // while it is active.
        viewModel.navigation.observe(this, ::navigate)
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    private fun navigate(navigation: ReportDisturbanceViewModel.Navigation) {
        when (navigation) {
            is ReportDisturbanceViewModel.Navigation.SentSms -> {
                // The failure callback lets the view model show that SMS is not supported instead
                // of failing silently.
                directContactRouter.openSMS(
                    phoneNumber = navigation.phoneNumber,
                    onFailedCallback = { viewModel.showSmsNotSupported() },
                )
            }

            is ReportDisturbanceViewModel.Navigation.OpenWhatsapp -> {
                // No failure callback is passed, so a failed WhatsApp launch is not reported to
                // the view model.
                directContactRouter.openWhatsApp(
                    phoneNumber = navigation.phoneNumber,
                )
            }
        }
    }
}

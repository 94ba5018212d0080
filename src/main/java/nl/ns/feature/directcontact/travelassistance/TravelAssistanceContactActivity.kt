/*
 * Hosts the travel assistance contact screen in Compose and passes each user interaction on to the
 * view model. It observes the view model's navigation LiveData and hands the result to the router,
 * which opens WhatsApp or starts a call. If the router reports that a call cannot be made, the
 * view model is asked to show an error toast. The screen is tracked for analytics each time it
 * resumes.
 */
package nl.ns.feature.directcontact.travelassistance

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.feature.directcontact.DirectContactRouter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TravelAssistanceContactActivity : AppCompatActivity() {

    companion object {
        fun navigateTo(context: Context) {
            context.startActivity(Intent(context, TravelAssistanceContactActivity::class.java))
        }
    }

    private val viewModel by viewModel<TravelAssistanceContactViewModel>()
    /**
     * The manager is created with this activity passed as its parameter.
     */
    private val bottomNavigationManager: BottomNavigationManager by inject { parametersOf(this) }
    private val directContactRouter: DirectContactRouter by inject()

    @Composable
    private fun renderContent() {
        // collectAsStateWithLifecycle collects only while the activity is at least STARTED, so no
        // state is gathered in the background.
        TravelAssistanceContactScreen(
            state = viewModel.state.collectAsStateWithLifecycle().value,
            interaction = object : TravelAssistanceContactScreenInteraction {
                override fun onBackClicked() {
                    // Going through the dispatcher lets any registered back callbacks run first.
                    // With none registered, the activity finishes.
                    onBackPressedDispatcher.onBackPressed()
                }

                override fun onOpenWhatsappClicked() {
                    viewModel.onWhatsAppClicked()
                }

                override fun onCallTravelAssistanceClicked() {
                    viewModel.onCallTravelAssistanceClicked()
                }

                override fun onMessageToastShown() {
                    viewModel.onMessageToastShown()
                }
            },
            bottomNavigationBarState = bottomNavigationManager.observeBottomNavigationBarState().value,
            bottomNavigationInteraction = bottomNavigationManager
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        setContent { renderContent() }
        // The observer is tied to this activity's lifecycle, so navigation is handled only while
        // the activity is started.
        viewModel.navigation.observe(this) { navigate(it) }
    }

    private fun navigate(navigation: TravelAssistanceContactViewModel.Navigation) {
        when (navigation) {
            is TravelAssistanceContactViewModel.Navigation.OpenWhatsapp -> {
                directContactRouter.openWhatsApp(navigation.whatsappNumber)
            }
            is TravelAssistanceContactViewModel.Navigation.CallTravelAssistance -> {
                // The router receives this lambda and uses it to report that calling is
                // unsupported. The lambda asks the view model to show the matching message.
                directContactRouter.call(navigation.phoneNumber) { viewModel.showCallNotSupported() }
            }
        }
    }

    /**
     * Returning true shows the options menu even though no items are inflated.
     */
    override fun onCreateOptionsMenu(menu: Menu) = true
    override fun onResume() {
        super.onResume()
        // Tracked in onResume rather than onCreate, so each return to the foreground counts as a
        // new view.
        viewModel.trackScreen()
    }
}

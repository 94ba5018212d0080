/*
 * Shows the detail page for a single disruption, whose id arrives as an intent extra built by the
 * companion's factory method. The activity passes that id and every user action to the view model.
 * It turns the view model's navigation events into closing the screen, starting a feedback survey
 * or opening the travel planner. Screen state, map state and bottom-bar state are observed and
 * rendered inside a themed scaffold with a top bar and the bottom navigation bar.
 */
package nl.ns.feature.disruptions.disruption

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import nl.ns.component.bottomnavigation.BottomNavigationBar
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.component.bottomnavigation.Tab
import nl.ns.component.navigation.destinations.TravelPlannerDestination
import nl.ns.component.navigation.manager.TravelPlannerNavigationManager
import nl.ns.feature.disruptions.disruption.DisruptionDetailViewModel.Navigation
import nl.ns.feature.disruptions.disruption.compose.DisruptionDetailInteraction
import nl.ns.feature.disruptions.disruption.compose.DisruptionDetailScreen
import nl.ns.framework.feedback.QualtricsFeedbackManager
import nl.ns.framework.feedback.QualtricsIntercept
import nl.ns.framework.feedback.EmbeddedProperty
import nl.ns.framework.feedback.StringProperty
import nl.ns.framework.localization.content.legacy.R
import nl.ns.framework.nessiex.MainScaffold
import nl.ns.nessie.components.appbar.NesTextTopAppBar
import nl.ns.nessie.theme.NesTheme
import org.koin.android.ext.android.inject
import org.koin.androidx.compose.KoinAndroidContext
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class DisruptionDetailActivity : AppCompatActivity() {
    private val viewModel: DisruptionDetailViewModel by viewModel()
    /**
     * Each manager is resolved by Koin with this activity passed as a parameter.
     */
    private val bottomNavigationManager by inject<BottomNavigationManager> {
        parametersOf(this)
    }
    private val travelPlannerNavigationManager by inject<TravelPlannerNavigationManager> {
        parametersOf(this)
    }
    private val feedbackManager by inject<QualtricsFeedbackManager> {
        parametersOf(this)
    }

    companion object {
        private const val INTENT_DISRUPTION_ID = "INTENT_DISRUPTION_ID"
        /**
         * The id stored here is read back in onCreate under the same key.
         */
        fun getIntent(context: Context, id: String) =
            Intent(context, DisruptionDetailActivity::class.java).apply {
                putExtra(INTENT_DISRUPTION_ID, id)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is switched on before any content is set, so the Compose layout below must
        // handle the system bar insets itself.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // The view model is added as a lifecycle observer, so it gets this activity's lifecycle
        // events.
        lifecycle.addObserver(viewModel)

        // If the extra is missing, no disruption is selected and the screen renders whatever state
        // the view model starts with.
        intent.getStringExtra(INTENT_DISRUPTION_ID)?.let { disruptionId ->
            viewModel.onDisruptionSelected(disruptionId)
        }

        // Each callback only forwards to the view model. Any screen change comes back through the
        // navigation LiveData, not from here.
        val interaction = object : DisruptionDetailInteraction {
            override fun onBackButtonClicked() {
                viewModel.onBackButtonClicked()
            }

            override fun onNotifyMeToggleClicked(checked: Boolean) {
                viewModel.onDisruptionNotificationChecked(checked)
            }

            override fun onFeedbackButtonClicked() {
                viewModel.onFeedbackButtonClicked()
            }

            override fun onTravelPlannerButtonClicked() {
                viewModel.onTravelPlannerButtonClicked()
            }
        }
        // Selects the Planner tab on the shared bottom bar while this detail page is open.
        bottomNavigationManager.setSelectedTab(Tab.Planner)

        // The observer is bound to this activity's lifecycle, so navigation events are delivered
        // only while the activity is active.
        viewModel.navigation.observe(this) { navigate(it) }

        setContent {
            Content(interaction)
        }
    }

    private fun navigate(navigation: Navigation) {
        when (navigation) {
            Navigation.Back -> finish()
            // The intercept runs in a coroutine in the activity's lifecycle scope, so it is
            // cancelled if the activity is destroyed first.
            Navigation.GeneralFeedbackSurvey ->
                lifecycleScope.launch {
                    feedbackManager.triggerIntercept(
                        QualtricsIntercept.CALAMITIES_DISRUPTIONS_MAINTENANCE_DETAIL.id,
                        arrayOf<EmbeddedProperty<*>>(StringProperty("screenName", "disruption")),
                        skipPrompt = true
                    )
                }

            // Opens the travel planner home without finishing this activity.
            Navigation.TravelPlanner ->
                travelPlannerNavigationManager.navigateTo(
                    destination = TravelPlannerDestination.Home()
                )
        }
    }

    @Composable
    private fun Content(
        interaction: DisruptionDetailInteraction
    ) {
        // observeAsState starts as null, so the screen and map receive null until the LiveData
        // emits a value.
        val viewState = viewModel.state.observeAsState()
        val mapState = viewModel.mapState.observeAsState()
        val bottomNavigationState = bottomNavigationManager.observeBottomNavigationBarState()
        KoinAndroidContext {
            NesTheme {
                // The scaffold gets zero content insets so it adds no inset padding of its own.
                // The screen's modifier then consumes the bottom safe-drawing insets, so nested
                // content does not apply them again. The top bar's back button goes through the
                // back-pressed dispatcher rather than the view model, so any registered back
                // callbacks run first.
                MainScaffold(
                    contentWindowInsets = WindowInsets(0.dp),
                    topBar = {
                        NesTextTopAppBar(
                            title = stringResource(R.string.storingen_storing_kop),
                            showBackButton = true,
                            onBackClick = { onBackPressedDispatcher.onBackPressed() }
                        )
                    },
                    bottomBar = {
                        BottomNavigationBar(
                            state = bottomNavigationState.value,
                            interaction = bottomNavigationManager
                        )
                    }
                ) { contentPadding ->
                    DisruptionDetailScreen(
                        modifier = Modifier
                            .padding(paddingValues = contentPadding)
                            .consumeWindowInsets(WindowInsets.safeDrawing.only(WindowInsetsSides.Bottom))
                            .fillMaxSize(),
                        state = viewState.value,
                        mapState = mapState.value,
                        interaction = interaction
                    )
                }
            }
        }
    }
}

/*
 * Shows the details of one calamity, chosen by an id carried in the launching intent, as a Compose
 * screen with a top bar and bottom navigation. The view model is built from that id and exposes
 * screen state and navigation events as LiveData. User actions go from the screen through the
 * interaction object to the view model. They come back as Navigation values, which navigate()
 * turns into intents, travel planner navigation or a feedback survey. Launch it with getIntent so
 * the id extra is present.
 */
package nl.ns.feature.disruptions.calamity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import nl.ns.component.bottomnavigation.BottomNavigationBar
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.component.bottomnavigation.Tab
import nl.ns.component.navigation.destinations.TravelPlannerDestination
import nl.ns.component.navigation.manager.TravelPlannerNavigationManager
import nl.ns.feature.disruptions.calamity.CalamityDetailViewModel.Navigation
import nl.ns.feature.disruptions.calamity.compose.CalamityDetailInteraction
import nl.ns.feature.disruptions.calamity.compose.CalamityDetailScreen
import nl.ns.feature.disruptions.calamity.data.ClickableCalamityDetailItem
import nl.ns.feature.disruptions.main.MainDisruptionsActivity
import nl.ns.framework.feedback.EmbeddedProperty
import nl.ns.framework.feedback.QualtricsFeedbackManager
import nl.ns.framework.feedback.QualtricsIntercept
import nl.ns.framework.feedback.StringProperty
import nl.ns.framework.localization.content.legacy.R
import nl.ns.framework.nessiex.MainScaffold
import nl.ns.lib.disruption.domain.model.DisruptionType
import nl.ns.nessie.components.appbar.NesTextTopAppBar
import nl.ns.nessie.theme.NesTheme
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import nl.ns.framework.localization.content.R as localizedR

class CalamityDetailActivity : AppCompatActivity() {
    /**
     * Koin's viewModel and inject delegates are lazy, so each parameter lambda runs on first
     * access, not at construction. By then the activity and its intent exist.
     */
    private val viewModel by viewModel<CalamityDetailViewModel> { viewModelParameters(this) }
    private val travelPlannerNavigationManager by inject<TravelPlannerNavigationManager> { travelPlannerParameters(this) }
    private val bottomNavigationManager: BottomNavigationManager by inject { bottomNavigationParameters(this) }
    private val qualtricsFeedbackManager: QualtricsFeedbackManager by inject { qualtricsParameters(this) }

    /**
     * Forwards each screen event unchanged to the matching view model method. Any resulting
     * navigation comes back later through viewModel.navigation.
     */
    private val interaction = object : CalamityDetailInteraction {
        override fun onDownloadClicked(link: ClickableCalamityDetailItem.CalamityDetailDownload) = viewModel.onDownloadFileClicked(link)
        override fun onFeedbackButtonClicked() = viewModel.onFeedbackButtonClicked()
        override fun onLinkClicked(url: String) = viewModel.onLinkClicked(url)
        override fun onNotifyMeToggleClicked(checked: Boolean) = viewModel.onCalamityNotificationChecked(checked)
        override fun onOpenTravelPlanner() = viewModel.onOpenTravelPlannerClicked()
        override fun onOpenDisruptions(disruptionType: DisruptionType) = viewModel.onOpenDisruptions(disruptionType)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the window is set up for edge-to-edge drawing before the
        // content is attached.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        bottomNavigationManager.setSelectedTab(Tab.Planner)
        // Observing with the activity as lifecycle owner delivers events only while it is at least
        // started. Observation stops when it is destroyed.
        viewModel.navigation.observe(this) { navigate(it) }

        setContent {
            // observeAsState starts as null until the LiveData holds a value. A new value
            // recomposes this content.
            val viewModelState = viewModel.state.observeAsState()
            val bottomNavigationState = bottomNavigationManager.observeBottomNavigationBarState()
            NesTheme {
                MainScaffold(
                    contentWindowInsets = WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal),
                    topBar = {
                        NesTextTopAppBar(
                            title = stringResource(id = R.string.storingen_reisinformatie_kop),
                            showBackButton = true,
                            onBackClick = { finish() }
                        )
                    },
                    bottomBar = {
                        BottomNavigationBar(bottomNavigationState.value, interaction = bottomNavigationManager)
                    }
                ) { paddingValues ->
                    Column(
                        modifier = Modifier.padding(paddingValues),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // While the state is still null, the elvis return leaves the Column empty,
                        // so the screen is only drawn once a state exists. The weight lets the
                        // screen fill the height left inside the scaffold padding.
                        CalamityDetailScreen(
                            state = viewModelState.value ?: return@Column,
                            interaction = interaction,
                            modifier = Modifier.weight(1f)
                        )
                    }
                }
            }
        }
    }

    /**
     * Maps each navigation event to a single action. External links and files open through a
     * chooser titled "open with", so the user picks the handling app.
     */
    private fun navigate(navigation: Navigation) {
        when (navigation) {
            is Navigation.OpenLink -> startActivity(
                Intent.createChooser(
                    Intent(Intent.ACTION_VIEW, Uri.parse(navigation.url)),
                    getString(localizedR.string.global_open_with)
                )
            )
            is Navigation.DownloadFile -> {
                // setDataAndType sets the URI and the MIME type together. Calling setData and then
                // setType would clear the URI, because each clears the other.
                val openFileIntent = Intent(Intent.ACTION_VIEW)
                openFileIntent.setDataAndType(Uri.parse(navigation.link.url), navigation.link.mimeType)
                startActivity(Intent.createChooser(openFileIntent, getString(localizedR.string.global_open_with)))
            }
            // Runs in lifecycleScope, so the coroutine is cancelled if the activity is destroyed
            // first. The survey receives the calamity detail intercept id and one property,
            // screenName set to "calamity".
            Navigation.GeneralFeedbackSurvey -> lifecycleScope.launch {
                qualtricsFeedbackManager.triggerIntercept(
                    QualtricsIntercept.CALAMITIES_DISRUPTIONS_MAINTENANCE_DETAIL.id,
                    arrayOf<EmbeddedProperty<*>>(StringProperty("screenName", "calamity")),
                    true
                )
            }
            // Goes to the travel planner home with default arguments. This activity stays on the
            // back stack.
            Navigation.TravelPlanner -> travelPlannerNavigationManager.navigateTo(TravelPlannerDestination.Home())
            is Navigation.MainDisruptions -> startActivity(Intent(this, MainDisruptionsActivity::class.java))
        }
    }

    companion object {
        const val INTENT_EXTRA_CALAMITY_ID = "INTENT_EXTRA_CALAMITY_ID"

        /**
         * Stores the id under INTENT_EXTRA_CALAMITY_ID. viewModelParameters reads it back from the
         * same key.
         */
        fun getIntent(context: Context, id: String): Intent {
            val intent = Intent(context, CalamityDetailActivity::class.java)
            intent.putExtra(INTENT_EXTRA_CALAMITY_ID, id)
            return intent
        }

        /**
         * This helper and the next two each pass this activity as the only Koin parameter, so each
         * manager is created for this activity instance.
         */
        private fun bottomNavigationParameters(activity: CalamityDetailActivity): ParametersHolder {
            return parametersOf(activity)
        }

        private fun qualtricsParameters(activity: CalamityDetailActivity): ParametersHolder {
            return parametersOf(activity)
        }

        private fun travelPlannerParameters(activity: CalamityDetailActivity): ParametersHolder {
            return parametersOf(activity)
        }

        // The view model receives the calamity id from the launching intent.
        private fun viewModelParameters(activity: CalamityDetailActivity): ParametersHolder {
            // The activity must be started with extras. If there are none, the non-null assertion
            // throws on first access to viewModel. If the extras lack the key, getString passes
            // null to the view model.
            return parametersOf(activity.intent.extras!!.getString(INTENT_EXTRA_CALAMITY_ID))
        }
    }
}

/*
 * Shows the details of one maintenance item as a bottom sheet laid over a map, inside the app's
 * themed scaffold with a top bar and bottom navigation. The maintenance id arrives as an intent
 * extra and is handed to MaintenanceDetailViewModel, which then drives everything else. Screen
 * state and map state flow from the view model's LiveData into the composables. UI events go the
 * other way through a MaintenanceDetailInteraction that forwards each one to the view model. The
 * view model answers with Navigation events, which navigate turns into finishing the activity,
 * opening other screens or triggering Qualtrics surveys.
 */
package nl.ns.feature.disruptions.maintenance

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import nl.ns.component.bottomnavigation.BottomNavigationBar
import nl.ns.component.bottomnavigation.BottomNavigationBarState
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.component.bottomnavigation.Tab
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.destinations.GlobalDestination
import nl.ns.component.navigation.destinations.TravelPlannerDestination
import nl.ns.component.navigation.manager.TravelPlannerNavigationManager
import nl.ns.feature.disruptions.maintenance.MaintenanceDetailViewModel.Navigation
import nl.ns.feature.disruptions.maintenance.elements.MaintenanceDetailInteraction
import nl.ns.feature.disruptions.maintenance.elements.MaintenanceDetailScreen
import nl.ns.feature.disruptions.map.compose.DetailMap
import nl.ns.feature.disruptions.map.compose.SheetWithContent
import nl.ns.feature.disruptions.map.compose.data.DetailMapState
import nl.ns.framework.feedback.QualtricsFeedbackManager
import nl.ns.framework.feedback.QualtricsIntercept
import nl.ns.framework.feedback.StringProperty
import nl.ns.framework.localization.content.R
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.MainScaffold
import nl.ns.nessie.components.appbar.NesTextTopAppBar
import nl.ns.nessie.theme.NesTheme
import org.koin.android.ext.android.inject
import org.koin.androidx.compose.KoinAndroidContext
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import kotlin.LazyThreadSafetyMode

class MaintenanceDetailActivity : AppCompatActivity() {

    /**
     * Resolved through Koin's activity view model support, so the same instance and its state
     * survive configuration changes.
     */
    private val viewModel: MaintenanceDetailViewModel by viewModel()

    /**
     * Each manager is created lazily on first use, with the activity passed as the Koin parameter
     * so it can start screens from this context.
     */
    private val navigationManager: NavigationManager by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        parametersOf(this)
    }

    private val travelPlannerNavigationManager: TravelPlannerNavigationManager by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        parametersOf(this)
    }

    private val bottomNavigationManager: BottomNavigationManager by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        parametersOf(this)
    }

    private val qualtricsFeedbackManager: QualtricsFeedbackManager by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        parametersOf(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the window draws behind the system bars; the insets
        // handling in SheetContent depends on this.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // If the extra is missing, no maintenance is selected, state stays null and the sheet
        // shows nothing.
        intent.getStringExtra("INTENT_MAINTENANCE_ID")?.let(viewModel::onMaintenanceSelected)

        // The UI never navigates directly: every callback only informs the view model, and any
        // resulting navigation comes back through viewModel.navigation.
        val interaction = object : MaintenanceDetailInteraction {
            override fun onBackButtonClicked() = viewModel.onBackButtonClicked()
            override fun onFeedbackButtonClicked() {
                viewModel.onFeedbackButtonClicked()
            }

            override fun onLinkClicked(url: String) {
                viewModel.onLinkClicked(url)
            }

            override fun onTravelPlannerButtonClicked() = viewModel.onTravelPlannerButtonClicked()

            override fun onFaqExpandableClicked(position: Int, clickText: String) {
                viewModel.onFrequentQuestionsExpandableClicked(position, clickText)
            }

            override fun onMoreFrequentlyAskedQuestionsClicked(clickDestinationId: String, clickTextId: String) {
                viewModel.onMoreFrequentlyAskedQuestionsClicked(clickDestinationId, clickTextId)
            }

            override fun onFaqFeedbackButtonClicked(question: Int) {
                viewModel.onFrequentQuestionsFeedbackButtonClicked(question)
            }
        }

        // Keeps the Planner tab highlighted, since this screen belongs to the planner flow.
        bottomNavigationManager.setSelectedTab(Tab.Planner)

        // Observed with the activity as lifecycle owner, so navigation events are delivered only
        // while it is at least started and never after it is destroyed.
        viewModel.navigation.observe(this) { navigate(it) }

        setContent {
            ScreenContent(interaction = interaction)
        }
    }

    /**
     * Maps each Navigation case to one concrete action; the when covers every case, so a new
     * Navigation subtype means a new branch here.
     */
    private fun navigate(navigation: MaintenanceDetailViewModel.Navigation) {
        when (navigation) {
            Navigation.Back -> finish()
            Navigation.TravelPlanner -> travelPlannerNavigationManager.navigateTo(TravelPlannerDestination.Home())

            is Navigation.Browser -> navigationManager.navigateTo(GlobalDestination.Browser(navigation.urlRes.resolve(this)))

            is Navigation.FrequentQuestionsSurvey -> {
                // triggerIntercept runs in lifecycleScope, so it is cancelled if the activity is
                // destroyed first. The question index is sent as text, so question 3 becomes "3".
                lifecycleScope.launch {
                    qualtricsFeedbackManager.triggerIntercept(
                        QualtricsIntercept.MAINTENANCE_DETAIL_FAQ.id,
                        arrayOf(
                            StringProperty(
                                "isQuestionNumber",
                                navigation.question.toString()
                            )
                        )
                    )
                }
            }

            // Same survey mechanism as the FAQ case, but with a fixed screenName property and an
            // extra true argument passed through to the manager.
            Navigation.GeneralFeedbackSurvey -> lifecycleScope.launch {
                qualtricsFeedbackManager.triggerIntercept(
                    QualtricsIntercept.CALAMITIES_DISRUPTIONS_MAINTENANCE_DETAIL.id,
                    arrayOf(StringProperty("screenName", "maintenance")),
                    true
                )
            }
        }
    }

    @Composable
    private fun ScreenContent(interaction: MaintenanceDetailInteraction) {
        // observeAsState yields null until the LiveData holds a value, which is why state and
        // detailMapState are nullable further down.
        val state by viewModel.state.observeAsState()
        val detailMapState by viewModel.detailMapState.observeAsState()
        val bottomBarState by bottomNavigationManager.observeBottomNavigationBarState()

        // Gives the composables inside access to Koin so they can resolve their own dependencies.
        KoinAndroidContext {
            ThemeContent(bottomBarState, state, interaction, detailMapState)
        }
    }

    @Composable
    private fun ThemeContent(
        bottomBarState: BottomNavigationBarState,
        state: MaintenanceDetailViewModel.State?,
        interaction: MaintenanceDetailInteraction,
        detailMapState: DetailMapState?,
    ) {
        NesTheme {
            ScaffoldContent(bottomBarState, state, interaction, detailMapState)
        }
    }

    @Composable
    private fun ScaffoldContent(
        bottomBarState: BottomNavigationBarState,
        state: MaintenanceDetailViewModel.State?,
        interaction: MaintenanceDetailInteraction,
        detailMapState: DetailMapState?,
    ) {
        // The content insets are zero on every side, because WindowInsets defaults the other sides
        // to 0.dp, so the only content padding comes from the top and bottom bars.
        MainScaffold(
            contentWindowInsets = WindowInsets(left = 0.dp),
            topBar = { TopAppBarContent() },
            bottomBar = { BottomBarContent(bottomBarState) }
        ) { contentPadding ->
            SheetContent(state, interaction, detailMapState, contentPadding)
        }
    }

    @Composable
    private fun TopAppBarContent() {
        // Back goes through the back-pressed dispatcher, so the top bar button behaves the same as
        // the system back gesture, not through viewModel.onBackButtonClicked.
        NesTextTopAppBar(
            title = stringResource(R.string.disruption_detail_maintainance_title),
            showBackButton = true,
            onBackClick = { onBackPressedDispatcher.onBackPressed() }
        )
    }

    @Composable
    private fun BottomBarContent(bottomBarState: BottomNavigationBarState) {
        BottomNavigationBar(bottomBarState, interaction = bottomNavigationManager)
    }

    @Composable
    private fun SheetContent(
        state: MaintenanceDetailViewModel.State?,
        interaction: MaintenanceDetailInteraction,
        detailMapState: DetailMapState?,
        contentPadding: PaddingValues,
    ) {
        // The bottom safe-drawing inset is consumed after applying the scaffold padding, so that
        // space, already taken by the bottom bar, is not padded a second time inside the sheet.
        SheetWithContent(
            modifier = Modifier
                .padding(contentPadding)
                .consumeWindowInsets(WindowInsets.safeDrawing.only(WindowInsetsSides.Bottom))
                .fillMaxSize(),
            peekFraction = 0.666f,
            sheetContent = { MaintenanceSheetContent(state, interaction) },
            content = { MapContent(detailMapState) }
        )
    }

    @Composable
    private fun MaintenanceSheetContent(state: MaintenanceDetailViewModel.State?, interaction: MaintenanceDetailInteraction) {
        // Until the view model has produced a state, the sheet stays empty rather than showing a
        // partial screen.
        if (state != null) {
            MaintenanceDetailScreen(
                modifier = Modifier.fillMaxSize(),
                state = state,
                interaction = interaction,
            )
        }
    }

    @Composable
    private fun MapContent(detailMapState: DetailMapState?) {
        // The map gets the nullable state as it is, so it has to cope with the period before map
        // data arrives.
        DetailMap(state = detailMapState)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the browser, the travel planner or a
        // survey, not only on first display.
        viewModel.onResume()
    }

    companion object {
        /**
         * The extra key must match the one read in onCreate; if it does not, the screen opens
         * without a maintenance item.
         */
        fun getIntent(context: Context, id: String) =
            Intent(context, MaintenanceDetailActivity::class.java).apply {
                putExtra("INTENT_MAINTENANCE_ID", id)
            }
    }
}

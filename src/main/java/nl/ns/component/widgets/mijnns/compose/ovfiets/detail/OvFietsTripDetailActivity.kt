/*
 * Shows the detail screen for an OV-fiets trip in Compose, with its data and navigation events
 * supplied by OvFietsTripDetailViewModel. onCreate starts collecting navigation events, opens the
 * damage-report bottom sheet if the intent asks for it, then sets the themed content. The
 * composable reads the view model's uiModel LiveData and state flow and passes each screen
 * interaction back to a view model method. Web-flow navigation events become NavigationManager
 * pushes.
 */
package nl.ns.component.widgets.mijnns.compose.ovfiets.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.destinations.WebFlowDestination
import nl.ns.component.widgets.mijnns.compose.ovfiets.DamageReportingInteraction
import nl.ns.component.widgets.mijnns.compose.ovfiets.OvFietsDetailInteraction
import nl.ns.component.widgets.mijnns.compose.ovfiets.OvFietsDetailScreen
import nl.ns.framework.localization.content.resolve
import nl.ns.nessie.theme.NesTheme
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class OvFietsTripDetailActivity : AppCompatActivity() {

    /**
     * Koin builds the navigation manager with this activity as its parameter.
     */
    private val navigationManager: NavigationManager by inject { parametersOf(this) }
    private val viewModel: OvFietsTripDetailViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        observeNavigation()
        // A missing extra reads as false. The bottom sheet is requested before setContent, so it
        // is already asked for when the view is first built.
        if (intent.getBooleanExtra(INTENT_EXTRA_REPORT_DAMAGE, false)) {
            viewModel.showReportDamageBottomSheet()
        }
        setContent { setThemedContent() }
    }

    private fun observeNavigation() {
        lifecycleScope.launch {
            // Collection stops when the activity drops below STARTED and restarts on return, so no
            // navigation runs while the screen is in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.navigation.collect(::navigate)
            }
        }
    }

    private fun navigate(navigation: OvFietsTripDetailViewModel.Navigation) {
        // Only WebFlow is acted on here; any other Navigation value is ignored.
        if (navigation is OvFietsTripDetailViewModel.Navigation.WebFlow) {
            navigationManager.navigateTo(WebFlowDestination.Push(navigation.url))
        }
    }

    @Composable
    private fun setThemedContent() {
        NesTheme {
            ActivityContent()
        }
    }

    @Composable
    private fun ActivityContent() {
        // observeAsState yields null until the LiveData has a value.
        val uiModel = viewModel.uiModel.observeAsState().unwrapUiModel()
        val directions = viewModel.state.collectAsState().unwrapState()
        // Nothing is drawn until a uiModel is available.
        uiModel?.let {
            // Resolved during composition so the click handler only receives the plain URL
            val lostAndFoundUrl = it.damageReportingDetails.lostAndFoundUrl.resolve()
            OvFietsDetailScreen(
                uiModel = it,
                interaction = OvFietsDetailInteraction(
                    onBackPressed = ::navigateBack,
                    onReportingOptionsClick = viewModel::trackReportingOptions,
                    onLostKeyCLick = { reportLostKey(lostAndFoundUrl) },
                    damageReportingInteraction = DamageReportingInteraction(
                        onCyclingPossibleClick = viewModel::reportMaintenance,
                        onCyclingNotPossibleClick = viewModel::reportDefect,
                        onCloseClicked = viewModel::onBottomSheetClosed
                    )
                ),
                state = directions
            )
        }
    }

    /**
     * Reading value inside composition makes this composable recompose when the state changes.
     */
    private fun State<OvFietsTripDetailUiModel?>.unwrapUiModel(): OvFietsTripDetailUiModel? = value

    private fun State<OvFietsTripDetailViewModel.State>.unwrapState(): OvFietsTripDetailViewModel.State = value

    /**
     * Going through the dispatcher lets any registered back callbacks run before the default back
     * behaviour.
     */
    private fun navigateBack() = onBackPressedDispatcher.onBackPressed()

    private fun reportLostKey(lostKeyUrl: String) = viewModel.onLostKeyClick(lostKeyUrl)

    companion object {
        private const val INTENT_EXTRA_REPORT_DAMAGE = "intent:reportDamage"

        // JvmStatic exposes this as a static method to Java callers.
        @JvmStatic
        fun getIntent(context: Context, reportDamage: Boolean? = false): Intent =
            Intent(context, OvFietsTripDetailActivity::class.java).apply {
                // onCreate reads this back with getBooleanExtra, where a null value falls back to
                // false.
                putExtra(INTENT_EXTRA_REPORT_DAMAGE, reportDamage)
            }
    }
}

/*
 * Builds the disruptions overview tab in Compose as a sheet that holds the disruption list, laid
 * over an optional map. DisruptionsOverviewTab gets its view model and TalkBack service from Koin.
 * It observes the view model's state and map state as Compose state and passes their current
 * values to DisruptionsOverviewScreen, which only lays them out. On every resume the view model is
 * asked to refresh if needed. Inspection mode skips Koin entirely, and the two previews feed the
 * screen fixed error and success states.
 */
package nl.ns.android.activity.storingen.main.ui

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.invisibleToUser
import androidx.lifecycle.Lifecycle
import nl.ns.feature.disruptions.map.compose.SheetWithContent
import nl.ns.feature.disruptions.overview.DisruptionsOverviewViewModel
import nl.ns.feature.disruptions.overview.data.DisruptionItem
import nl.ns.feature.disruptions.overview.data.DisruptionItemData
import nl.ns.feature.disruptions.overview.elements.DisruptionsOverviewInteraction
import nl.ns.feature.disruptions.overview.elements.OverviewView
import nl.ns.feature.disruptions.overview.map.OverviewMap
import nl.ns.feature.disruptions.overview.map.OverviewMapState
import nl.ns.component.accessibility.TalkbackService
import nl.ns.component.common.compose.OnLifecycleEvent
import nl.ns.framework.localization.ResString.String
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.disruption.domain.model.Disruption
import nl.ns.nessie.fundamentals.NesColor
import nl.ns.nessie.theme.NesTheme
import org.koin.androidx.compose.KoinAndroidContext
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * Stateless: renders exactly what it is given, so callers own loading and refreshing. A null state
 * leaves the sheet content empty, and a null mapState is passed straight to OverviewMap.
 */
@Composable
fun DisruptionsOverviewScreen(
    modifier: Modifier = Modifier,
    showMap: Boolean = true,
    state: DisruptionsOverviewViewModel.State?,
    mapState: OverviewMapState?,
    interaction: DisruptionsOverviewInteraction,
) {
    // Arguments after the modifier are positional, so their order must match SheetWithContent's
    // parameter list.
    SheetWithContent(
        modifier.background(NesColor.gray100),
        false,
        0.4f,
        {
            // While state is still null, for example before the first LiveData emission, the
            // sheet's content draws nothing.
            state?.let { OverviewView(modifier = Modifier.fillMaxSize(), state, interaction) }
        },
        {
            // With showMap false the map is not composed at all, rather than merely hidden.
            if (showMap) {
                // The map is hidden from accessibility services
                OverviewMap(Modifier.clearAndSetSemantics { invisibleToUser() }, mapState, interaction)
            }
        },
    )
}

/**
 * Shows the error state without a map; the interaction callbacks are no-ops, so taps do nothing.
 */
@Composable
@PreviewDayNight
fun DisruptionsOverviewScreenErrorPreview() {
    NesTheme {
        DisruptionsOverviewScreen(
            showMap = false,
            state = DisruptionsOverviewViewModel.State.Error,
            mapState = null,
            interaction = object : DisruptionsOverviewInteraction {
                override fun onDisruptionClicked(disruptionItem: DisruptionItem) {}

                override fun onDisruptionMarkerClick(disruption: Disruption) {}

                override fun onDisruptionsOverviewTabShown() {}
            },
        )
    }
}

/**
 * Shows a success state with a single maintenance item built from fixed sample texts.
 */
@Composable
@PreviewDayNight
fun DisruptionsOverviewScreenPreview() {
    NesTheme {
        val image =
            DisruptionItemData(
                title = "Station A; Station B - Station C; Station D",
                label = String("Label"),
                updatedAtMessage = String(""),
                untilMessage = String("Dit duurt t/m donderdag 8 augustus 2025"),
                additionalTravelTime = String("Tot 15 minuten extra reistijd"),
                hsl = false,
            )

        DisruptionsOverviewScreen(
            showMap = false,
            state =
            DisruptionsOverviewViewModel.State.Success(
                disruptionItems =
                listOf(
                    DisruptionItem.MaintenanceDisruptionItem(
                        id = "1",
                        data = image,
                    ),
                ),
            ),
            mapState = null,
            interaction = object : DisruptionsOverviewInteraction {
                override fun onDisruptionClicked(disruptionItem: DisruptionItem) {}

                override fun onDisruptionMarkerClick(disruption: Disruption) {}

                override fun onDisruptionsOverviewTabShown() {}
            },
        )
    }
}

@Composable
fun DisruptionsOverviewTab(interaction: DisruptionsOverviewInteraction) {
    // Previews have no Koin graph, so this branch draws a map-less screen with null state and a
    // Loading map state instead of injecting anything.
    if (LocalInspectionMode.current) {
        DisruptionsOverviewScreen(
            modifier = Modifier.fillMaxSize(),
            showMap = false,
            state = null,
            mapState = OverviewMapState.Loading,
            interaction = interaction,
        )
    } else {
        // Supplies the Koin context that koinInject and koinViewModel below resolve from.
        KoinAndroidContext {
            val talkback = koinInject<TalkbackService>()
            // Scoping to the activity shares this view model with others in the same activity and
            // keeps it beyond this composable's composition; the cast throws if the context is not
            // a ComponentActivity.
            val viewModel = koinViewModel<DisruptionsOverviewViewModel>(
                viewModelStoreOwner = LocalContext.current as ComponentActivity,
            )
            // Without an initial value these are null until the LiveData first emits, which the
            // screen tolerates.
            val state: State<DisruptionsOverviewViewModel.State?> = viewModel.state.observeAsState()
            val mapState: State<OverviewMapState?> = viewModel.mapState.observeAsState()
            OnLifecycleEvent { _, event ->
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        // Runs on every resume, including returning from another app; whether a
                        // reload actually happens is left to the view model.
                        viewModel.refreshIfNeeded()
                    }
                    else -> Unit
                }
            }
            DisruptionsOverviewScreen(
                modifier = Modifier.fillMaxSize(),
                state = state.value,
                mapState = mapState.value,
                interaction = interaction,
                // The map is not shown while TalkBack is on
                showMap = !talkback.isTalkbackEnabled(),
            )
        }
    }
}

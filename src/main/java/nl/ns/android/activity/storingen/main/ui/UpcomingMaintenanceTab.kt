/*
 * Renders the upcoming maintenance tab by mapping a view model's observed state onto
 * UpcomingMaintenanceView. In inspection mode, UpcomingMaintenanceTab shows the screen with null
 * state. Otherwise it gets the view model through Koin, scoped to the hosting activity, observes
 * its LiveData state and asks it to refresh on each resume. The private screen composable turns
 * that state into the view's flat parameters.
 */
package nl.ns.android.activity.storingen.main.ui

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.lifecycle.Lifecycle

import nl.ns.feature.disruptions.upcoming.UpcomingMaintenanceViewModel
import nl.ns.feature.disruptions.upcoming.elements.UpcomingMaintenanceInteraction
import nl.ns.feature.disruptions.upcoming.elements.UpcomingMaintenanceView
import nl.ns.feature.disruptions.upcoming.elements.interaction
import nl.ns.component.common.compose.OnLifecycleEvent
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.theme.NesTheme

import org.koin.androidx.compose.KoinAndroidContext
import org.koin.androidx.compose.koinViewModel

@Composable
private fun UpcomingMaintenanceScreen(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    state: UpcomingMaintenanceViewModel.State?,
    interaction: UpcomingMaintenanceInteraction
) {
    // Loading sets isLoading to true. Only Success supplies the result count and grouped items;
    // any other state gives a null count and an empty map. The station name comes from the filter
    // of any non-null state.
    UpcomingMaintenanceView(
        modifier = modifier,
        values = contentPadding,
        isLoading = state is UpcomingMaintenanceViewModel.State.Loading,
        searchQuery = state?.filter?.stationName,
        searchResultCount = (state as? UpcomingMaintenanceViewModel.State.Success)?.resultCount,
        disruptionGroupedItems = (state as? UpcomingMaintenanceViewModel.State.Success)?.disruptionItems ?: mapOf(),
        interaction = interaction,
    )
}

@PreviewDayNight
@Composable
fun UpcomingMaintenanceScreenPreview() {
    NesTheme {
        // The preview passes null state and the imported default interaction, so it shows neither
        // loading nor results.
        UpcomingMaintenanceScreen(
            state = null,
            interaction = interaction,
        )
    }
}

@Composable
fun UpcomingMaintenanceTab(contentPadding: PaddingValues = PaddingValues(), interaction: UpcomingMaintenanceInteraction) {
    // Inspection mode skips Koin and the view model, so tooling can render the screen without
    // dependency injection.
    if (LocalInspectionMode.current) {
        UpcomingMaintenanceScreen(
            modifier = Modifier.fillMaxSize(),
            contentPadding = contentPadding,
            state = null,
            interaction = interaction,
        )
    } else {
        KoinAndroidContext {
            // The cast requires the composition's context to be a ComponentActivity; any other
            // context throws ClassCastException. With the activity as owner, the view model is
            // scoped to the activity.
            val owner: ComponentActivity = LocalContext.current as ComponentActivity
            val upcomingMaintenanceViewModel = koinViewModel<UpcomingMaintenanceViewModel>(
                viewModelStoreOwner = owner
            )
            // observeAsState yields null until the LiveData first emits, so the screen must handle
            // a null state.
            val state: State<UpcomingMaintenanceViewModel.State?> = upcomingMaintenanceViewModel.state.observeAsState()
            OnLifecycleEvent { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    // This runs on every ON_RESUME; whether it actually reloads is decided inside
                    // refreshIfNeeded.
                    upcomingMaintenanceViewModel.refreshIfNeeded()
                }
            }
            UpcomingMaintenanceScreen(
                modifier = Modifier.fillMaxSize(),
                contentPadding = contentPadding,
                state = state.value,
                interaction = interaction,
            )
        }
    }
}

/*
 * Maps the nullable maintenance view model state onto the plain arguments of
 * UpcomingMaintenanceView; the station filter text is read from any state, while counts and
 * grouped items come only from Success.
 */
package nl.ns.android.activity.storingen.upcoming.ui.elements

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.ns.android.activity.storingen.upcoming.ui.UpcomingMaintenanceViewModel

@Composable
fun UpcomingMaintenanceScreen(
    modifier: Modifier = Modifier,
    state: UpcomingMaintenanceViewModel.State?,
    interaction: UpcomingMaintenanceInteraction
) {
    UpcomingMaintenanceView(
        modifier = modifier,
        isEmpty = (state as? UpcomingMaintenanceViewModel.State.Success)?.resultCount == 0,
        searchText = state?.filter?.stationName,
        resultCount = (state as? UpcomingMaintenanceViewModel.State.Success)?.resultCount,
        disruptionGroupedItems = (state as? UpcomingMaintenanceViewModel.State.Success)?.disruptionItems ?: emptyMap(),
        interaction = interaction
    )
}

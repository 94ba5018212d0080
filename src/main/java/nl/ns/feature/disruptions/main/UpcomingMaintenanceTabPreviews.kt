/*
 * Renders the upcoming maintenance screen in a Success state with fixed sample data, exposed
 * through one internal composable lambda around a private function. It builds one maintenance item
 * and wraps it with a start and end time. It groups that entry under its YearMonth in a map, then
 * passes the map with a selected station and the integer 1 into the state. Unlike the disruptions
 * overview sample, it uses the shared interaction value imported from the upcoming elements
 * package rather than an inline no-op object. It also passes a bare Modifier as extraPadding
 * instead of null.
 */
package nl.ns.feature.disruptions.main

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import java.time.LocalDateTime
import java.time.Month
import java.time.YearMonth
import nl.ns.feature.disruptions.overview.data.DisruptionItem
import nl.ns.feature.disruptions.overview.data.DisruptionItemData
import nl.ns.feature.disruptions.upcoming.UpcomingMaintenanceViewModel
import nl.ns.android.activity.storingen.upcoming.ui.data.SelectedStation
import nl.ns.android.activity.storingen.upcoming.ui.data.UpcomingMaintenanceItem
import nl.ns.feature.disruptions.upcoming.elements.interaction
import nl.ns.framework.localization.ResString

internal val upcomingMaintenancePreviewLambda: @Composable () -> Unit = {
    previewContent()
}


@Composable
private fun previewContent() {

    val stationSelected = SelectedStation("Ehv", "Eindhoven")

    val label = ResString.String("Label")
    val labelMessage = ResString.String("Dit duurt t/m donderdag 8 augustus 2025")
    val updatedAtMessage = ResString.String("")
    val timeLossMessage = ResString.String("Tot 15 minuten extra reistijd")
    // Same text fields as the overview sample, but alternativeAvailable is false, so this item
    // reports no alternative route.
    val disruptionItemData = DisruptionItemData(
        title = "Station A; Station B - Station C",
        disruptionLabel = label,
        updatedAt = updatedAtMessage,
        message = labelMessage,
        extraTravelTime = timeLossMessage,
        alternativeAvailable = false,
    )

    val item = DisruptionItem.MaintenanceDisruptionItem(
        id = "test2",
        data = disruptionItemData,
    )

    // Items are grouped by YearMonth. The single entry runs from 5 to 8 August 2025 at midnight,
    // which lies inside its key month 2025-08.
    val itemsByMonth = mapOf(
        YearMonth.of(2025, 8) to listOf(
            UpcomingMaintenanceItem(
                disruptionItem = item,
                fromDate = LocalDateTime.of(
                    2025,
                    Month.AUGUST,
                    5,
                    0,
                    0,
                ),
                untilDate = LocalDateTime.of(
                    2025,
                    Month.AUGUST,
                    8,
                    0,
                    0,
                ),
            ),
        ),
    )

    // The Success arguments are positional: station, then the integer 1, then the month-keyed map.
    // Reordering them would need to match the Success constructor.
    UpcomingMaintenanceScreen(
        state = UpcomingMaintenanceViewModel.State.Success(
            stationSelected,
            1,
            itemsByMonth,
        ),
        extraPadding = Modifier,
        interaction = interaction,
    )
}

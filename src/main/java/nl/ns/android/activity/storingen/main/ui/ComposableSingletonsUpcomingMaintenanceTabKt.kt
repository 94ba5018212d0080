package nl.ns.android.activity.storingen.main.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import java.time.LocalDateTime
import java.time.Month
import java.time.YearMonth
import nl.ns.android.activity.storingen.overview.ui.data.DisruptionItem
import nl.ns.android.activity.storingen.overview.ui.data.DisruptionItemData
import nl.ns.android.activity.storingen.upcoming.ui.UpcomingMaintenanceViewModel
import nl.ns.android.activity.storingen.upcoming.ui.data.SelectedStation
import nl.ns.android.activity.storingen.upcoming.ui.data.UpcomingMaintenanceItem
import nl.ns.android.activity.storingen.upcoming.ui.elements.interaction
import nl.ns.framework.localization.ResString
import nl.ns.lib.disruption.domain.model.DisruptionType
import nl.ns.lib.disruption.domain.model.title.DisruptionTitle
import nl.ns.lib.disruption.domain.model.title.DisruptionTitleItem
import nl.ns.lib.disruption.domain.model.title.DisruptionTitles

// Preview content: the upcoming maintenance screen with a single sample maintenance item
internal val upcomingMaintenancePreview: @Composable () -> Unit = {
    val state = UpcomingMaintenanceViewModel.State.Success(
        selectedStation = SelectedStation(code = "Ehv", name = "Eindhoven"),
        selectedStationPosition = 1,
        maintenanceItemsPerMonth = mapOf(
            YearMonth.of(
                2025,
                8
            ) to kotlin.collections.listOf(
                element = UpcomingMaintenanceItem(
                    item = DisruptionItem.MaintenanceDisruptionItem(
                        id = "test2",
                        data = DisruptionItemData(
                            title = DisruptionTitles(
                                titleGroups = kotlin.collections.listOf(
                                    element = DisruptionTitle(
                                        items = kotlin.collections.listOf(
                                            elements = arrayOf(
                                                DisruptionTitleItem.StationItem("Station A"),
                                                DisruptionTitleItem.StationItem("Station B"),
                                                DisruptionTitleItem.IconItem(DisruptionType.MAINTENANCE),
                                                DisruptionTitleItem.StationItem("Station C"),
                                                DisruptionTitleItem.StationItem("Station D")
                                            )
                                        )
                                    )
                                ),
                                disruptionType = DisruptionType.MAINTENANCE,
                                nightTrip = false
                            ),
                            message = ResString.String(
                                value = "Label"
                            ),
                            reason = ResString.String(value = ""),
                            timeLabel = ResString.String(
                                value = "Dit duurt t/m donderdag 8 augustus 2025"
                            ),
                            modal = ResString.String(
                                value = "Tot 15 minuten extra reistijd"
                            )
                        )
                    ),
                    startTime = LocalDateTime.of(2025, Month.AUGUST, 5, 0, 0),
                    endTime = LocalDateTime.of(2025, Month.AUGUST, 8, 0, 0)
                )
            )
        )
    )
    UpcomingMaintenanceScreen(
        state = state,
        interaction = interaction,
        modifier = Modifier
    )
}

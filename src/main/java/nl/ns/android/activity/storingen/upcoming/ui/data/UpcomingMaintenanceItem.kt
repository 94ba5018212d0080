/*
 * Pairs a mapped maintenance item with its overall start and end, which are used for month
 * grouping and sorting.
 */
package nl.ns.android.activity.storingen.upcoming.ui.data

import java.time.LocalDateTime
import nl.ns.feature.disruptions.overview.data.DisruptionItem

data class UpcomingMaintenanceItem(
    val data: DisruptionItem.MaintenanceDisruptionItem,
    val startDate: LocalDateTime,
    val endDate: LocalDateTime,
)

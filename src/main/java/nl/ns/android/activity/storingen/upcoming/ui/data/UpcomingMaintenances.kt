/*
 * Maps each month to its sorted items, with a count of distinct maintenance ids across all months.
 */
package nl.ns.android.activity.storingen.upcoming.ui.data

import java.time.YearMonth

data class UpcomingMaintenances(
    val yearMonthMap: Map<YearMonth, List<UpcomingMaintenanceItem>>,
    val maintenanceCount: Int,
)

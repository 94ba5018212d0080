/*
 * Turns maintenance disruptions into a month-by-month schedule. process runs each maintenance
 * through generateUpcoming, which drops any maintenance that misses the filter station, has no
 * timespans, lacks a final end or has already ended. For the rest it sets an until-message.
 * groupAndSort then files each item under every month from its start month to its end month,
 * skipping months before the current one. Within a month, items are sorted by start day and then
 * by end.
 */
package nl.ns.android.activity.storingen.upcoming.ui.data

import java.time.LocalDateTime
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import nl.ns.feature.disruptions.overview.data.mapper.MaintenanceDisruptionItemMapper
import nl.ns.component.common.extensions.capitalizeFirstChar
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.disruption.domain.model.Disruption

class UpcomingMaintenanceItemProcessor {

    fun process(allUpcoming: List<Disruption.Maintenance>, filter: SelectedStation?): UpcomingMaintenances {
        val upcoming = allUpcoming.mapNotNull { generateUpcoming(filter, it) }
        return groupAndSort(upcoming)
    }

    fun generateUpcoming(filter: SelectedStation?, maintenance: Disruption.Maintenance, now: LocalDateTime = LocalDateTime.now()): UpcomingMaintenanceItem? {
        // A null filter means no station filtering. Otherwise the maintenance is kept only if a
        // station in its publication sections has a matching code, ignoring case and skipping
        // stations with no code.
        val filterCode = filter?.stationCode?.uppercase()
        if (filterCode != null) {
            if (maintenance
                    .publicationSections
                    .flatMap { it.section.stations }
                    .mapNotNull { it.stationCode?.uppercase() }
                    .contains(filterCode)
            == false) return null
        }

        // Gives a short weekday, the day number, the full month name and a 24-hour time, in the
        // default locale.
        val formatter = DateTimeFormatter.ofPattern("EE d MMMM HH:mm")

        val data = MaintenanceDisruptionItemMapper(disruption = maintenance).map()

        if (maintenance.timespans.isEmpty()) return null
        // The overall span runs from the first timespan's start to the last timespan's end. A
        // missing end on the last timespan drops the item.
        val startTime = maintenance.timespans.first().start
        val endTime = maintenance.timespans.last().end ?: return null
        // An item ending exactly at now is still kept.
        if (endTime < now) return null

        val formattedEndTime = formatter.format(endTime)
        val startHourCapitalized = formatter.format(startTime).capitalizeFirstChar()
        // Once started, only the end is shown; otherwise both start and end are shown, with the
        // start's first character capitalized.
        val extraParams = if (startTime < now) {
            ResString.ResIdWithParams(
                R.string.disruption_lasts_up_to,
                listOf(formattedEndTime)
            )
        } else {
            ResString.ResIdWithParams(
                R.string.disruption_hour_until_hour,
                listOf(startHourCapitalized, formattedEndTime)
            )
        }

        // Only the until-message changes; all other mapped fields are carried over.
        val newDisruptionItem = data.copy(data = data.data.copy(untilMessage = extraParams))
        val newTimespan =
            UpcomingMaintenanceItem(data = newDisruptionItem, startDate = startTime, endDate = endTime)

        return newTimespan
    }

    fun groupAndSort(upcoming: List<UpcomingMaintenanceItem>, thisMonth: YearMonth = YearMonth.now()): UpcomingMaintenances {
        // Each item is listed under every month it spans, from the current month onwards
        val ymMap = buildMap {
            upcoming.forEach { uT ->
                generateYearMonths(uT.startDate, uT.endDate).filter { ym -> ym >= thisMonth }.forEach { ym ->
                    if (this[ym] == null) this[ym] = mutableSetOf()
                    this[ym]?.add(uT)
                }
            }
        }.mapValues { (_, set) ->
            set.sortedWith(compareBy({ it.startDate.toLocalDate() }, { it.endDate }))
        }

        // Ids are made distinct, so an item spanning three months counts once. Items whose months
        // all fall before thisMonth are not counted.
        val count = ymMap.values.flatMap { balieMaintenanceItems ->
            balieMaintenanceItems.map { item ->
                item.data.id
            }
        }.toList().distinct().size
        return UpcomingMaintenances(ymMap, count)
    }

    companion object {

        /**
         * A November start with a February end gives November, December, January and February. If
         * the end month is not after the start month, only the start month is returned.
         */
        fun generateYearMonths(start: LocalDateTime, end: LocalDateTime): List<YearMonth> {
            val startYm = YearMonth.of(start.year, start.month)
            val endYm = YearMonth.of(end.year, end.month)
            val monthCount = mutableListOf(startYm)

            if (endYm > startYm) {
                var currentYm = startYm
                while (currentYm < endYm) {
                    currentYm = currentYm.plusMonths(1)
                    monthCount.add(currentYm)
                }
            }
            return monthCount
        }
    }
}

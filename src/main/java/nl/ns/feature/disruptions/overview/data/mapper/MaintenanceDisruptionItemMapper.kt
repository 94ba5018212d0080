/*
 * Turns a maintenance disruption into its list item, combining a fixed maintenance title, a
 * travel-time line from the timespans, an until line from the end time, and a flag set when any
 * publication section is HSL. The until line is built in the companion, so it can be called
 * without an instance. Because it compares the end date with the current date, the same disruption
 * can give different text depending on when it is mapped.
 */
package nl.ns.feature.disruptions.overview.data.mapper

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import nl.ns.feature.disruptions.overview.data.DisruptionItem
import nl.ns.feature.disruptions.overview.data.DisruptionItemData
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.disruption.domain.model.Disruption
import nl.ns.lib.disruption.domain.model.disruption.SectionType

class MaintenanceDisruptionItemMapper(val disruption: Disruption.Maintenance) :
    DisruptionItemMapper() {
    override fun map(): DisruptionItem.MaintenanceDisruptionItem {
        val maintenanceTitle = ResString.ResId(R.string.disruption_detail_maintainance_title)
        // With more than one timespan, the largest non-zero maximum wins, then the smallest
        // non-zero minimum. Otherwise only the first span's range is used, so spans of 10 and 30
        // give "max 30".
        val details = buildAdditionalTravelTimeMessage(disruption.timespans)
        val footer = buildUntilMessage(disruption)
        val isHsl = disruption.publicationSections.any { section ->
            section.sectionType == SectionType.HSL
        }
        val data = DisruptionItemData(disruption.title, maintenanceTitle, null, footer, details, isHsl)
        return DisruptionItem.MaintenanceDisruptionItem(disruption.id, data)
    }

    companion object {
        fun buildUntilMessage(maintenance: Disruption.Maintenance): ResString? {
            // The disruption's own end takes precedence. Otherwise the end of the span running now
            // is used, or else the earliest-starting span's end. With no end found, the method
            // returns null.
            val endTime = maintenance.end ?: findNearestTimeSpan(maintenance.timespans)?.end
            endTime?.let {
                val localDate = it.toLocalDate()
                if (localDate == LocalDate.now()) {
                    val formattedTime = it.format(DateTimeFormatter.ofPattern("HH:mm"))
                    return ResString.ResIdWithParams(
                        R.string.disruption_lasts_up_to,
                        listOf(formattedTime)
                    )
                } else if (localDate == LocalDate.now().plusDays(1)) {
                    val formattedTime = it.format(DateTimeFormatter.ofPattern("HH:mm"))
                    return ResString.ResIdWithParams(
                        R.string.disruption_lasts_until_tomorrow,
                        listOf(formattedTime)
                    )
                } else {
                    // This branch covers any date other than today or tomorrow, including past
                    // ones. The weekday and month names follow the default locale.
                    val formattedTime = it.format(DateTimeFormatter.ofPattern("EEEE dd MMMM HH:mm"))
                    return ResString.ResIdWithParams(
                        R.string.disruption_lasts_up_to,
                        listOf(formattedTime)
                    )
                }
            }
            return null
        }
    }
}

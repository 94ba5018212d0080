/*
 * Turns a maintenance disruption into its list item, combining publication sections, a fixed
 * maintenance label, an end-time message and the shared travel-time message. map assembles the
 * DisruptionItemData, while the companion buildUntilMessage words the end time by how its date
 * compares with today.
 */
package nl.ns.android.activity.storingen.overview.ui.data.mapper

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import nl.ns.android.activity.storingen.overview.ui.data.DisruptionItem
import nl.ns.android.activity.storingen.overview.ui.data.DisruptionItemData
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.disruption.domain.model.Disruption
import nl.ns.lib.disruption.domain.model.title.DisruptionPublicationSectionsMapper

internal class MaintenanceDisruptionItemMapper(val disruption: Disruption.Maintenance) :
    DisruptionItemMapper() {

    override fun map(): DisruptionItem.MaintenanceDisruptionItem {
        // The update message is left null for maintenance; the until message covers when it ends.
        val sections = DisruptionPublicationSectionsMapper().map(disruption)

        // Travel time is passed the full timespan list, so the inherited reduction over several
        // spans applies here.
        val data = DisruptionItemData(
            titles = sections,
            label = ResString.ResId(R.string.disruption_detail_maintainance_title),
            updatedAtMessage = null,
            untilMessage = buildUntilMessage(disruption),
            additionalTravelTime = buildAdditionalTravelTimeMessage(disruption.timespans)
        )
        return DisruptionItem.MaintenanceDisruptionItem(
            id = disruption.id,
            data = data,
        )
    }

    companion object {

        fun buildUntilMessage(maintenance: Disruption.Maintenance): ResString? {
            // The disruption's own end wins; otherwise the end of the active or earliest timespan
            // is used, and if neither exists, or that span has no end, no message is built.
            val duration = maintenance.end
                ?: DisruptionItemMapper.findNearestTimeSpan(maintenance.timespans)?.end
                ?: return null
            // Only the calendar date picks the wording, so an end at 23:59 today and one at 00:01
            // tomorrow get different messages.
            val durationDate = duration.toLocalDate()
            val today = LocalDate.now()
            val tomorrow = today.plusDays(1)

            // Time uses a 24-hour clock, e.g. 14:05.
            val timeString = duration.format(DateTimeFormatter.ofPattern("HH:mm"))
            return when {
                durationDate == today -> {
                    ResString.ResIdWithParams(
                        res = R.string.disruption_lasts_up_to,
                        params = listOf(timeString)
                    )
                }

                durationDate == tomorrow -> {
                    ResString.ResIdWithParams(
                        res = R.string.disruption_lasts_until_tomorrow,
                        params = listOf(timeString)
                    )
                }

                else -> {
                    // Any other date, past ones included, reuses the up-to message with weekday,
                    // day, month name and time; the names follow the default locale because no
                    // locale is passed.
                    val dateString = duration.format(DateTimeFormatter.ofPattern("EEEE dd MMMM HH:mm"))
                    ResString.ResIdWithParams(
                        res = R.string.disruption_lasts_up_to,
                        params = listOf(dateString)
                    )
                }
            }
        }
    }
}

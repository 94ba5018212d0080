/*
 * Turns one normal disruption into a list item for the disruptions overview. map fills
 * DisruptionItemData with the publication section titles, a type label, an "updated" message, an
 * "until" message and the additional travel time, then tags it with the disruption id. The
 * companion functions hold no state but read the current clock, so the same disruption can give
 * different texts depending on when map runs.
 */
package nl.ns.android.activity.storingen.overview.ui.data.mapper

import android.annotation.SuppressLint
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

import nl.ns.android.activity.storingen.overview.ui.data.DisruptionItem
import nl.ns.android.activity.storingen.overview.ui.data.DisruptionItemData
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.disruption.domain.model.Disruption
import nl.ns.lib.disruption.domain.model.disruption.Phase
import nl.ns.lib.disruption.domain.model.title.DisruptionPublicationSectionsMapper

class NormalDisruptionItemMapper(
    val disruption: Disruption.NormalDisruption,
) : DisruptionItemMapper() {
    override fun map(): DisruptionItem.NormalDisruptionItem {
        val publicationSections = DisruptionPublicationSectionsMapper().map(disruption)
        val disruptionData =
            DisruptionItemData(
                titles = publicationSections,
                label = buildDisruptionTypeLabel(disruption),
                updatedAtMessage = buildLastUpdatedMessage(disruption.registrationDateTime),
                untilMessage = buildUntilMessage(disruption),
                additionalTravelTime = buildAdditionalTravelTimeMessage(disruption.timespans),
            )
        return DisruptionItem.NormalDisruptionItem(disruption.id, disruptionData)
    }

    companion object {
        /**
         * Picks the label in this order. Phase1a gives the generic new-disruption title. Exactly
         * one timespan gives the first non-null of: the alternative transport short label, the
         * single section's consequence description, the cause, and finally the generic title. Zero
         * or several timespans give the legacy "storing" string. For example, a phase-2 disruption
         * with two timespans always gets the legacy string, even when both timespans have a cause.
         */
        fun buildDisruptionTypeLabel(disruption: Disruption.NormalDisruption): ResString {
            if (disruption.phase is Phase.Phase1a) {
                return ResString.ResId(R.string.disruptions_new_disruption_title)
            } else if (disruption.timespans.size == 1) {
                val timespan = disruption.timespans.first()
                timespan.alternativeTransport?.shortLabel?.let {
                    return ResString.String(it)
                }

                // The consequence description is used only when there is exactly one publication
                // section; with two sections the label falls through to the cause.
                if (disruption.publicationSections.size == 1) {
                    disruption.publicationSections.firstOrNull()?.consequence?.description?.let {
                        return ResString.String(it)
                    }
                }
                timespan.cause?.let {
                    return ResString.String(it)
                }

                return ResString.ResId(R.string.disruptions_new_disruption_title)
            } else {
                return ResString.ResId(nl.ns.framework.localization.content.legacy.R.string.storingen_storing)
            }
        }

        /**
         * Returns null without a timestamp. Timestamps later than five minutes ago, including
         * future ones, give "just now". Otherwise the parts are joined with spaces. At 14:00, an
         * update from 10:30 today gives [update, "10:30"], one from yesterday gives [update,
         * yesterday, "10:30"], and anything older gives [update, "dd MMM HH:mm"].
         */
        fun buildLastUpdatedMessage(lastUpdated: LocalDateTime?): ResString? {
            lastUpdated ?: return null

            return if (lastUpdated.isAfter(LocalDateTime.now().minusMinutes(5))) {
                ResString.ResId(R.string.global_just_now)
            } else {
                val values = mutableListOf<ResString>()
                val date = lastUpdated.toLocalDate()
                if (date == LocalDate.now()) {
                    values.add(ResString.String(lastUpdated.format(DateTimeFormatter.ofPattern("HH:mm"))))
                } else if (date == LocalDate.now().minusDays(1)) {
                    values.add(ResString.ResId(nl.ns.framework.localization.content.legacy.R.string.date_gisteren))
                    values.add(ResString.String(lastUpdated.format(DateTimeFormatter.ofPattern("HH:mm"))))
                } else {
                    values.add(ResString.String(lastUpdated.format(DateTimeFormatter.ofPattern("dd MMM HH:mm"))))
                }
                // The update prefix is inserted at index 0 after the date parts are built, so it
                // always leads the message.
                values.add(0, ResString.ResId(R.string.global_update))
                ResString.MultiResString(values, " ")
            }
        }

        /**
         * Checks run in a fixed order. Phase1a without an end time returns the no-explanation
         * text. Otherwise a description wins over the end time. An end time today shows only
         * HH:mm, and a later one shows the weekday and full month. Null is returned when none of
         * these apply.
         */
        @SuppressLint("SimpleDateFormat")
        fun buildUntilMessage(disruption: Disruption.NormalDisruption): ResString? {
            if (disruption.phase is Phase.Phase1a && disruption.expectedDuration?.endTime == null) {
                return ResString.ResId(R.string.disruption_no_explanation_for_disruption)
            }

            disruption.expectedDuration?.description?.let {
                // Trims the text and drops at most one trailing dot, so "Until 18:00." becomes
                // "Until 18:00". The regex is anchored to the end and does not remove a dot inside
                // the text.
                return ResString.String(it.trim().replace("\\.$".toRegex(), ""))
            }

            disruption.expectedDuration?.endTime?.let { endTime ->
                val text =
                    if (endTime.toLocalDate() == LocalDate.now()) {
                        val enddate = endTime.format(DateTimeFormatter.ofPattern("HH:mm"))
                        ResString.ResIdWithParams(R.string.disruption_lasts_until, listOf(enddate))
                    } else {
                        val enddate = endTime.format(DateTimeFormatter.ofPattern("EEEE dd MMMM HH:mm"))
                        ResString.ResIdWithParams(R.string.disruption_lasts_until, listOf(enddate))
                    }
                return text
            }

            return null
        }
    }
}

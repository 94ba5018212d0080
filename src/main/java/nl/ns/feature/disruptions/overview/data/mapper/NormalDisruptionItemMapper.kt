/*
 * Turns a normal disruption into the item shown in the disruptions overview. map() fills
 * DisruptionItemData from the companion builders, which read the disruption and, for the
 * time-based texts, the current clock, so one disruption can give different text as time passes.
 */
package nl.ns.feature.disruptions.overview.data.mapper

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

import nl.ns.feature.disruptions.overview.data.DisruptionItem
import nl.ns.feature.disruptions.overview.data.DisruptionItemData
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.disruption.domain.model.Disruption
import nl.ns.lib.disruption.domain.model.disruption.Phase
import nl.ns.lib.disruption.domain.model.disruption.SectionType

internal class NormalDisruptionItemMapper(
    val disruption: Disruption.NormalDisruption,
) : DisruptionItemMapper() {

    override fun map() = DisruptionItem.NormalDisruptionItem(
        id = disruption.id,
        data = DisruptionItemData(
            title = disruption.title,
            label = buildDisruptionTypeLabel(disruption),
            updatedAtMessage = buildLastUpdatedMessage(disruption.registrationDateTime),
            untilMessage = buildUntilMessage(disruption),
            additionalTravelTime = buildAdditionalTravelTimeMessage(disruption.timespans),
            hsl = disruption.publicationSections.any { it.sectionType == SectionType.HSL },
        )
    )

    companion object {
        // Labels by preference: Phase1a always gets the new-disruption title, and anything but
        // exactly one timespan gets the generic disruption string. Otherwise it tries, in order,
        // the alternative-transport short label, the consequence of a sole publication section and
        // the timespan cause, with the new-disruption title last. Each return inside also or let
        // leaves the whole function.
        fun buildDisruptionTypeLabel(disruption: Disruption.NormalDisruption): ResString {
            if (disruption.phase is Phase.Phase1a) return ResString.ResId(R.string.disruptions_new_disruption_title)
            if (disruption.timespans.size != 1) return ResString.ResId(nl.ns.framework.localization.content.legacy.R.string.storingen_storing)

            val timespan = disruption.timespans.first()
            timespan.alternativeTransport?.shortLabel?.also { return ResString.String(it) }
            if (disruption.publicationSections.size == 1) {
                disruption.publicationSections.firstOrNull()?.consequence?.description?.let {
                    return ResString.String(it)
                }
            }
            timespan.cause?.also { return ResString.String(it) }
            return ResString.ResId(R.string.disruptions_new_disruption_title)
        }

        // Null when no time is known. A time within the last five minutes gives just now.
        // Otherwise the update prefix is joined by spaces with the time: today at 09:40 gives the
        // prefix and 09:40, yesterday puts the yesterday word before the time, and older dates use
        // day, short month and time.
        fun buildLastUpdatedMessage(lastUpdated: LocalDateTime?): ResString? {
            if (lastUpdated == null) return null

            if (lastUpdated.isAfter(LocalDateTime.now().minusMinutes(5))) {
                return ResString.ResId(R.string.global_just_now)
            }

            val sublabels = mutableListOf<ResString>()
            val updated = lastUpdated.toLocalDate()
            when (updated) {
                LocalDate.now() ->
                    sublabels.add(ResString.String(lastUpdated.format(DateTimeFormatter.ofPattern("HH:mm"))))
                LocalDate.now().minusDays(1) -> {
                    sublabels.add(ResString.ResId(nl.ns.framework.localization.content.legacy.R.string.date_gisteren))
                    sublabels.add(ResString.String(lastUpdated.format(DateTimeFormatter.ofPattern("HH:mm"))))
                }
                else ->
                    sublabels.add(ResString.String(lastUpdated.format(DateTimeFormatter.ofPattern("dd MMM HH:mm"))))
            }
            // Inserted at index 0 after the branch so the prefix leads in every case.
            sublabels.add(0, ResString.ResId(R.string.global_update))

            return ResString.MultiResString(sublabels, " ")
        }

        // Phase1a without an end time gets the no-explanation text. Otherwise the description
        // wins, trimmed and with one trailing full stop cut. Next comes the end time, as hours and
        // minutes if it is today, else as weekday, day, month and time. With neither, the result
        // is null.
        fun buildUntilMessage(disruption: Disruption.NormalDisruption): ResString? {
            if (disruption.phase is Phase.Phase1a && disruption.expectedDuration?.endTime == null) {
                return ResString.ResId(R.string.disruption_no_explanation_for_disruption)
            }

            disruption.expectedDuration?.description?.also {
                return ResString.String(it.trim().replace(Regex("\\.$"), ""))
            }

            disruption.expectedDuration?.endTime?.also {
                return if (it.toLocalDate() == LocalDate.now()) {
                    ResString.ResIdWithParams(R.string.disruption_lasts_until, listOf(it.format(DateTimeFormatter.ofPattern("HH:mm"))))
                } else {
                    ResString.ResIdWithParams(R.string.disruption_lasts_until, listOf(it.format(DateTimeFormatter.ofPattern("EEEE dd MMMM HH:mm"))))
                }
            }

            return null
        }
    }
}

/*
 * Builds the data for a disruption's detail screen from a NormalDisruption. map derives each field
 * of DisruptionDetailItem with its own companion builder, reading the disruption's timespans,
 * phase, alternative transport timespans, expected duration and publication sections. Some work is
 * passed to NormalDisruptionItemMapper and DisruptionItemMapper. The builders keep no state and
 * can run in any order. Only showAdviceExpanded depends on the current clock time.
 */
package nl.ns.feature.disruptions.disruption.data

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import nl.ns.component.common.extensions.capitalizeFirstChar
import nl.ns.feature.disruptions.disruption.compose.Advice
import nl.ns.feature.disruptions.overview.data.mapper.DisruptionItemMapper
import nl.ns.feature.disruptions.overview.data.mapper.NormalDisruptionItemMapper
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.disruption.domain.model.Disruption.NormalDisruption
import nl.ns.lib.disruption.domain.model.disruption.AlternativeTransportTimespan
import nl.ns.lib.disruption.domain.model.disruption.ExpectedDuration
import nl.ns.lib.disruption.domain.model.disruption.Phase
import nl.ns.lib.disruption.domain.model.disruption.Phase.Phase1a
import nl.ns.lib.disruption.domain.model.disruption.Phase.Phase1b
import nl.ns.lib.disruption.domain.model.disruption.Phase.Phase2
import nl.ns.lib.disruption.domain.model.disruption.Phase.Phase3
import nl.ns.lib.disruption.domain.model.disruption.Phase.Phase4
import nl.ns.lib.disruption.domain.model.disruption.Phase.Phase5
import nl.ns.lib.disruption.domain.model.disruption.Timespan
import nl.ns.lib.disruption.domain.model.title.DisruptionPublicationSectionsMapper

class DisruptionDetailItemMapper() {

    /**
     * Each field is computed independently. A null phase gives a null consequence, hides the
     * planner button and falls back to the generic disruption marker text.
     */
    fun map(disruption: NormalDisruption): DisruptionDetailItem =
        DisruptionDetailItem(
            lastUpdatedAt = NormalDisruptionItemMapper.buildLastUpdatedMessage(disruption.registrationDateTime),
            label = NormalDisruptionItemMapper.buildDisruptionTypeLabel(disruption),
            title = disruption.title,
            titleSections = DisruptionPublicationSectionsMapper().map(disruption),
            cause = buildCauseLabel(disruption.timespans),
            consequence = buildConsequenceLabel(disruption.phase, disruption.timespans),
            extraTravelTime = buildExtraTravelTimeLabel(disruption.timespans),
            expectedDuration = buildUntilMessage(disruption.expectedDuration),
            alternativeTransport = buildAlternativeTransportLabel(
                disruption.alternativeTransportTimespans,
                disruption.timespans,
            ),
            alternativeTransportLocations = buildAlternativeTransportLocations(disruption.alternativeTransportTimespans),
            advice = buildAdvice(disruption.timespans),
            showNSPlannerButton = shouldShowNSPlanner(disruption.phase),
            mapMarker = buildDisruptionDetailMapMarkerLabel(disruption),
            phase = disruption.phase,
        )

    companion object {
        fun buildAdvice(timeSpans: List<Timespan>): List<Advice> {
            val adviceItems = mutableListOf<Advice>()
            // Advice is built only when there is more than one timespan or some timespan has
            // advices. For example, a single span with no advices returns an empty list, while a
            // single span with two advices gives one Advice holding those two lines.
            val multiAdvice = timeSpans.size > 1 || timeSpans.count { it.advices.isNotEmpty() } > 0

            if (multiAdvice.not()) {
                return adviceItems
            }

            // ofPattern without a locale uses the default locale, so day and month names follow
            // the device language.
            val formatter = DateTimeFormatter.ofPattern("EEEE dd MMMM HH:mm")

            timeSpans.forEachIndexed { index, span ->
                val items = mutableListOf<ResString>()
                val title =
                    ResString.ResIdWithParams(R.string.disruption_hour_until_hour, listOfNotNull(span.start.let(formatter::format).capitalizeFirstChar(), span.end?.let(formatter::format)))

                // The situation and the transport label are listed only when there are several
                // spans. The full label is preferred, and shortLabel is used only when label is
                // null.
                if (timeSpans.size > 1) {
                    items.add(ResString.String(span.situation))

                    span.alternativeTransport?.label?.let {
                        items.add(ResString.String(it.capitalizeFirstChar()))
                    } ?: span.alternativeTransport?.shortLabel?.let {
                        items.add(ResString.String(it.capitalizeFirstChar()))
                    }
                }

                items.addAll(span.advices.map { ResString.String(it) })

                // Spans that yield no lines are skipped, so the result can be shorter than
                // timeSpans. The index passed on is still the span's position in the input.
                if (items.isNotEmpty()) {
                    adviceItems.add(Advice(title, items, showExpanded = showAdviceExpanded(span, index)))
                }
            }

            return adviceItems
        }

        fun buildAlternativeTransportLabel(
            alternativeTransportTimespans: List<AlternativeTransportTimespan>,
            timeSpans: List<Timespan>,
        ): ResString? {
            // asSet is a list and keeps order and duplicates. Labels prefer label over shortLabel,
            // and null entries are dropped.
            val asSet = alternativeTransportTimespans.map {
                (it.alternativeTransport.label ?: it.alternativeTransport.shortLabel)
            }.filterNotNull().toMutableList()

            // The per-timespan transports are used only when no alternative transport timespan
            // gave a label.
            if (asSet.isEmpty()) {
                asSet.addAll(
                    timeSpans.map {
                        (it.alternativeTransport?.label ?: it.alternativeTransport?.shortLabel)
                    }.filterNotNull().toMutableList(),
                )
            }
            // Labels are joined one per line, e.g. "Bus A" and "Bus B" become "Bus A\nBus B". A
            // blank result becomes null.
            return asSet.joinToString("\n").let { value ->
                if (value.isBlank()) {
                    null
                } else {
                    ResString.String(value)
                }
            }
        }

        fun buildAlternativeTransportLocations(alternativeTransportTimespans: List<AlternativeTransportTimespan>?): List<AlternativeTransportLocationItem>? {
            // A null list gives null. Locations from all timespans are flattened, duplicates are
            // removed by equality, and an empty outcome becomes null rather than an empty list.
            return alternativeTransportTimespans?.let { alts ->
                alts.flatMap {
                    it.alternativeTransport.alternativeTransportLocations ?: emptyList()
                }.map {
                    AlternativeTransportLocationItem(
                        station = ResString.String(it.station.name),
                        description = ResString.String(it.description.capitalizeFirstChar()),
                    )
                }.distinct().ifEmpty {
                    null
                }
            }
        }

        // The cause comes only from the first timespan. Later spans are ignored.
        fun buildCauseLabel(timeSpans: List<Timespan>): ResString? = timeSpans.firstOrNull()?.cause?.let { cause ->
            ResString.String(cause)
        }

        fun buildConsequenceLabel(
            phase: Phase?,
            timeSpans: List<Timespan>,
        ): ResString? {
            // The result is null when there is no phase or no timespan. Phase1a and Phase1b hide
            // the consequence. Every other phase shows the first span's situation.
            return phase?.let {
                timeSpans.firstOrNull()?.let {
                    val string = ResString.String(it.situation)
                    when (phase) {
                        is Phase1a, is Phase1b -> null
                        else -> string
                    }
                }
            }
        }

        // The marker text depends on the phase. A null phase, a phase that falls to the else
        // branch, or a Phase2/Phase3 path that finds nothing all end at the generic disruption
        // string through the trailing elvis.
        fun buildDisruptionDetailMapMarkerLabel(
            disruption: NormalDisruption,
        ): ResString = disruption.phase?.let { phase ->
            when (phase) {
                is Phase1a -> ResString.ResId(R.string.disruptions_new_disruption_title)
                is Phase1b -> ResString.ResId(nl.ns.framework.localization.content.legacy.R.string.storingen_storing)
                is Phase4 -> ResString.ResId(R.string.disruptions_detail_delay_is_decreasing)
                is Phase2, is Phase3 -> {
                    // For Phase2 and Phase3, the first choice is the short transport label of the
                    // nearest timespan. This return is non-local and leaves the whole function.
                    DisruptionItemMapper.findNearestTimeSpan(disruption.timespans)?.alternativeTransport?.shortLabel?.let {
                        return ResString.String(it)
                    }

                    disruption.publicationSections.firstOrNull()?.consequence?.description?.let {
                        // The no-trains text is chosen only when there is exactly one publication
                        // section. Its consequence is compared case-insensitively, using a
                        // root-locale lowercase, to the literal.
                        if (disruption.publicationSections.size == 1 &&
                            it.lowercase(Locale.ROOT).equals("geen treinen")
                        ) {
                            return ResString.ResId(R.string.global_no_trains)
                        }
                    }

                    // Otherwise the extra travel time label is used, then the phase's own label.
                    buildExtraTravelTimeLabel(disruption.timespans) ?: disruption.phase?.label?.let {
                        ResString.String(it)
                    }
                }

                else -> null
            }
        } ?: ResString.ResId(nl.ns.framework.localization.content.legacy.R.string.storingen_storing)

        // The min and max minutes come from DisruptionItemMapper.getAdditionalTravelTime. No
        // result gives null.
        fun buildExtraTravelTimeLabel(timeSpans: List<Timespan>): ResString? =
            DisruptionItemMapper.getAdditionalTravelTime(timeSpans)?.let { additionalTravelTime ->

                val min = additionalTravelTime.min
                val max = additionalTravelTime.max

                if (timeSpans.size > 1) {
                    // With several spans, one bound is shown. For example, min 5 and max 15 give
                    // "until 15", while min 10 with no max gives "from 10".
                    if (max != null && (max > 0 || min == max)) {
                        ResString.PluralIdWithParams(R.plurals.disruption_detail_additional_travel_time_until, max)
                    } else if (min != null && min > 0) {
                        ResString.PluralIdWithParams(R.plurals.disruption_detail_additional_travel_time_from, min)
                    } else {
                        null
                    }
                } else {
                    // With one span, only positive distinct values are kept. Min 5 and max 15 give
                    // the range text "5-15". Min 10 and max 10 collapse to a single plural for 10.
                    // Non-positive values alone give null.
                    listOfNotNull(additionalTravelTime.min, additionalTravelTime.max)
                        .filter { it > 0 }
                        .distinct()
                        .let {
                            when {
                                it.isEmpty() -> null
                                it.size == 1 -> ResString.PluralIdWithParams(R.plurals.disruption_detail_additional_travel_time_minutes, it.first())
                                else -> {
                                    ResString.ResIdWithParams(
                                        R.string.disruption_detail_additional_travel_time_minutes_multi,
                                        listOf(it.joinToString("-")),
                                    )
                                }
                            }
                        }
                }
            }

        fun buildUntilMessage(expectedDuration: ExpectedDuration?): ResString? {
            // Only the description of the expected duration is shown. A missing duration or
            // description gives null.
            return expectedDuration?.description?.let { ResString.String(it) }
        }

        // The planner button shows for Phase2 through Phase5. Phase1a, Phase1b, null and any other
        // phase hide it.
        fun shouldShowNSPlanner(phase: Phase?): Boolean = phase is Phase5 || phase is Phase4 || phase is Phase3 || phase is Phase2

        fun showAdviceExpanded(timespan: Timespan, index: Int): Boolean {
            // The first advice is always expanded. A later one is expanded while the local clock
            // is strictly after its start and not past its end, or with no end at all. Because
            // this compares zoneless LocalDateTime values with now(), the result changes over
            // time.
            val now = LocalDateTime.now()
            return index == 0 || now.isAfter(timespan.start) && (timespan.end == null || now.isBefore(timespan.end) || now.isEqual(timespan.end))
        }
    }
}

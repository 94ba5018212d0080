/*
 * Turns a normal disruption into the DisruptionDetailItem shown on the detail screen. map hands
 * each field to its own companion builder, which reads the disruption's timespans, phase,
 * alternative transport timespans or expected duration. The builders share no state, so the order
 * of calls does not matter. Several builders read only the first timespan, while the advice and
 * extra-travel-time builders behave differently when there is more than one. The phase decides
 * whether the consequence is shown, whether the planner is offered and which map marker text is
 * used.
 */
package nl.ns.android.activity.storingen.disruption.ui.data

import java.time.format.DateTimeFormatter

import nl.ns.android.activity.storingen.disruption.ui.compose.elements.Advice
import nl.ns.android.activity.storingen.overview.ui.data.mapper.DisruptionItemMapper
import nl.ns.android.activity.storingen.overview.ui.data.mapper.NormalDisruptionItemMapper
import nl.ns.component.common.extensions.capitalizeFirstChar
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.disruption.domain.model.Disruption
import nl.ns.lib.disruption.domain.model.disruption.AlternativeTransportTimespan
import nl.ns.lib.disruption.domain.model.disruption.ExpectedDuration
import nl.ns.lib.disruption.domain.model.disruption.Phase
import nl.ns.lib.disruption.domain.model.disruption.Timespan
import nl.ns.lib.disruption.domain.model.title.DisruptionTitleSectionsMapper

class DisruptionDetailItemMapper {

    fun map(disruption: Disruption.NormalDisruption): DisruptionDetailItem {
        return DisruptionDetailItem(
            lastUpdated = NormalDisruptionItemMapper.buildLastUpdatedMessage(disruption.registrationDateTime),
            disruptionTypeLabel = NormalDisruptionItemMapper.buildDisruptionTypeLabel(disruption),
            summary = disruption.title,
            titles = DisruptionTitleSectionsMapper().map(disruption),
            causeLabel = buildCauseLabel(disruption.timespans),
            consequenceLabel = buildConsequenceLabel(disruption.phase, disruption.timespans),
            extraTravelTimeLabel = buildExtraTravelTimeLabel(disruption.timespans),
            untilMessage = buildUntilMessage(disruption.expectedDuration),
            alternativeTransport = buildAlternativeTransportLabel(disruption.alternativeTransportTimespans, disruption.timespans),
            alternativeTransportLocations = buildAlternativeTransportLocations(disruption.alternativeTransportTimespans),
            advice = buildAdvice(disruption.timespans),
            shouldShowNSPlanner = shouldShowNSPlanner(disruption.phase),
            disruptionDetailMapMarkerLabel = buildDisruptionDetailMapMarkerLabel(disruption)
        )
    }

    companion object {

        fun buildCauseLabel(
            timeSpans: List<Timespan>
        ): ResString? {
            // Only the first timespan's cause is used; an empty list or a null cause gives null.
            return timeSpans.firstOrNull()?.cause?.let { cause -> ResString.String(cause) }
        }

        fun buildConsequenceLabel(
            phase: Phase?,
            timeSpans: List<Timespan>
        ): ResString? {
            // A null phase, an empty list or a null situation on the first timespan all give null
            // before the phase is checked; after that, phases 1a and 1b still hide the situation.
            if (phase == null) return null
            val situation = timeSpans.firstOrNull()?.situation?.let { resString ->
                ResString.String(resString)
            } ?: return null
            return when (phase) {
                is Phase.Phase1a,
                is Phase.Phase1b -> null
                else -> situation
            }
        }

        fun buildExtraTravelTimeLabel(
            timeSpans: List<Timespan>
        ): ResString? {
            // A null result from getAdditionalTravelTime means there is no travel time to show, so
            // there is no label.
            val additionalTravelTimeData = DisruptionItemMapper.getAdditionalTravelTime(timeSpans)
                ?: return null
            val min = additionalTravelTimeData.min
            val max = additionalTravelTimeData.max
            // With multiple timespans only an upper or a lower bound is shown.
            return if (timeSpans.size > 1) {
                when {
                    // With several timespans a positive max gives the "until" text; max equal to
                    // min also lands here, so both null yields null and both 0 yields "until 0".
                    // Example: min 10, max 0 fails this branch and gives "from 10" below.
                    max?.takeIf { value -> value > 0 } != null || (max == min) -> {
                        max?.let { value -> ResString.PluralIdWithParams(R.plurals.disruption_detail_additional_travel_time_until, value) }
                    }

                    min?.takeIf { value -> value > 0 } != null -> {
                        min?.let { value -> ResString.PluralIdWithParams(R.plurals.disruption_detail_additional_travel_time_from, value) }
                    }

                    else -> null
                }
            } else {
                // With one timespan, null and non-positive values are dropped and duplicates
                // merged. For example, min 5 and max 5 give [5], shown as a single plural; min 5
                // and max 15 give "5-15" as one parameter; min 0 and max null give an empty list
                // and no label.
                val additional = listOfNotNull(min, max)
                    .filter { value -> value > 0 }
                    .distinct()
                when {
                    additional.isEmpty() -> null
                    additional.size == 1 -> {
                        ResString.PluralIdWithParams(R.plurals.disruption_detail_additional_travel_time_minutes, additional.first())
                    }

                    else -> {
                        ResString.ResIdWithParams(R.string.disruption_detail_additional_travel_time_minutes_multi, listOf(additional.joinToString("-")))
                    }
                }
            }
        }

        fun buildUntilMessage(expectedDuration: ExpectedDuration?): ResString? =
            expectedDuration?.description?.let { description ->
                ResString.String(description)
            }

        fun buildAdvice(
            timeSpans: List<Timespan>
        ): List<Advice> {
            val trafficAdvices = mutableListOf<Advice>()
            // Advice is built when there are several timespans or when the single timespan has
            // advices; otherwise the result is an empty list.
            val areThereAdvices = timeSpans.size > 1 || timeSpans.count { it.advices.isNotEmpty() } > 0
            if (!areThereAdvices) return trafficAdvices

            // The pattern uses the default locale and gives the full weekday, day, full month name
            // and 24-hour time.
            val dateTimeFormatter = DateTimeFormatter.ofPattern("EEEE dd MMMM HH:mm")
            timeSpans.forEach { timeSpan ->
                val situationAndLabel = mutableListOf<ResString>()
                // listOfNotNull drops a missing end, so an open-ended timespan passes only the
                // capitalised start to the resource.
                val timespanHeadline = ResString.ResIdWithParams(
                    R.string.disruption_hour_until_hour,
                    listOfNotNull(
                        dateTimeFormatter.format(timeSpan.start).capitalizeFirstChar(),
                        timeSpan.end?.let { end -> dateTimeFormatter.format(end) }
                    )
                )

                // With several timespans, each group starts with its situation and its alternative
                // transport label, the long label preferred over the short one. This lets the
                // groups be told apart.
                if (timeSpans.size > 1) {
                    situationAndLabel.add(ResString.String(timeSpan.situation))
                    (timeSpan.alternativeTransport?.label
                        ?: timeSpan.alternativeTransport?.shortLabel)?.let { label ->
                        situationAndLabel.add(ResString.String(label.capitalizeFirstChar()))
                    }
                }

                val bulletPoints = (timeSpan.advices.map { adviceText ->
                    ResString.String(adviceText)
                })
                situationAndLabel.addAll(bulletPoints)
                // A group is added only if it has at least one line. With a single timespan, that
                // means only a timespan with advices.
                if (situationAndLabel.isNotEmpty())
                    trafficAdvices.add(Advice(timespanHeadline, situationAndLabel))
            }
            return trafficAdvices
        }

        fun buildAlternativeTransportLabel(
            alternativeTransportTimespans: List<AlternativeTransportTimespan>,
            timeSpans: List<Timespan>
        ): ResString? {
            // Each alternative transport timespan gives its long label, or its short label if the
            // long one is missing. When none yields a label, the timespans' own alternative
            // transport labels are used instead.
            var alternativeTransportSingleLineLabel = alternativeTransportTimespans
                .mapNotNull { timespan ->
                    timespan.alternativeTransport.label ?: timespan.alternativeTransport.shortLabel
                }
            if (alternativeTransportSingleLineLabel.isEmpty()) {
                alternativeTransportSingleLineLabel = timeSpans.mapNotNull {
                    it.alternativeTransport?.label
                        ?: it.alternativeTransport?.shortLabel
                }
            }
            val alternativeTransportText =
                alternativeTransportSingleLineLabel.joinToString("\n")
            // Labels are joined with newlines, and a blank result gives null, so an empty or
            // all-whitespace label list shows nothing.
            if (alternativeTransportText.isBlank()) {
                return null
            }
            return ResString.String(alternativeTransportText)
        }

        fun buildAlternativeTransportLocations(
            alternativeTransportTimespans: List<AlternativeTransportTimespan>?,
        ): List<AlternativeTransportLocationItem>? {
            // A null list gives null. Otherwise every location across all timespans becomes a
            // station name with its capitalised description.
            val alternativeTransportLocations = alternativeTransportTimespans?.flatMap { timespan ->
                timespan.alternativeTransport.alternativeTransportLocations.orEmpty()
            } ?: return null
            // Entries that are equal are merged, and an empty result also becomes null, so callers
            // see null both when there is no list and when there are no locations.
            return alternativeTransportLocations.map { alternativeTransportLocation ->
                AlternativeTransportLocationItem(
                    stationName = ResString.String(alternativeTransportLocation.station.name),
                    transportLabel = ResString.String(alternativeTransportLocation.description.capitalizeFirstChar())
                )
            }.distinct().ifEmpty { null }
        }

        fun shouldShowNSPlanner(phase: Phase?): Boolean {
            // The planner is offered only for phases 2, 3 and 4; a null phase and phases 1a and 1b
            // give false.
            return (phase is Phase.Phase4) || (phase is Phase.Phase3) || (phase is Phase.Phase2)
        }

        fun buildDisruptionDetailMapMarkerLabel(disruption: Disruption.NormalDisruption): ResString {
            // The map marker text is chosen by phase, and every branch ends in a non-null value.
            return when (disruption.phase) {
                is Phase.Phase1a -> {
                    ResString.ResId(R.string.disruptions_new_disruption_title)
                }

                is Phase.Phase1b -> ResString.ResId(nl.ns.framework.localization.content.legacy.R.string.storingen_storing)

                is Phase.Phase2,
                is Phase.Phase3 -> {
                    // For phases 2 and 3 the nearest timespan's short alternative transport label
                    // is preferred. If that is missing, the next choice is the no-trains text, but
                    // only when there is exactly one publication section and its lowercased
                    // consequence description matches the literal. After that come the
                    // extra-travel-time label, then the phase label, and finally the generic
                    // disruption string applied after the when.
                    val nearestTimeSpanInfo =
                        DisruptionItemMapper.findNearestTimeSpan(disruption.timespans)
                            ?.let { nearestTimeSpan ->
                                nearestTimeSpan.alternativeTransport?.shortLabel
                            }
                    when {
                        nearestTimeSpanInfo != null -> ResString.String(nearestTimeSpanInfo)

                        disruption.publicationSections.size == 1 &&
                            disruption.publicationSections.firstOrNull()?.consequence?.description?.lowercase() == "geen treinen" -> {
                            ResString.ResId(R.string.global_no_trains)
                        }

                        else -> {
                            buildExtraTravelTimeLabel(disruption.timespans)
                                ?: disruption.phase?.label?.let { phaseLabel ->
                                    ResString.String(phaseLabel)
                                }
                        }
                    } ?: ResString.ResId(nl.ns.framework.localization.content.legacy.R.string.storingen_storing)
                }

                is Phase.Phase4 -> {
                    // Phase 4 always shows the delay-is-decreasing text, whatever the timespans
                    // contain.
                    ResString.ResId(R.string.disruptions_detail_delay_is_decreasing)
                }

                else -> {
                    // A null phase and any other phase fall back to the generic disruption string.
                    ResString.ResId(nl.ns.framework.localization.content.legacy.R.string.storingen_storing)
                }
            }
        }
    }
}

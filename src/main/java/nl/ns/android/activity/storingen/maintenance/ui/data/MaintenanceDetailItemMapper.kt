/*
 * Turns a Maintenance domain object into a MaintenanceDetailItem. map calls the companion builders
 * one per field, and several of them reuse helpers from DisruptionDetailItemMapper and
 * DisruptionItemMapper. The builders that depend on time read "now" from one Clock passed in by
 * map. That makes the planner decision and the choice of active alternative transport judge the
 * same moment.
 */
package nl.ns.android.activity.storingen.maintenance.ui.data

import java.time.Clock
import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

import nl.ns.android.activity.storingen.disruption.ui.compose.elements.Advice
import nl.ns.android.activity.storingen.disruption.ui.data.DisruptionDetailItemMapper
import nl.ns.android.activity.storingen.overview.ui.data.mapper.DisruptionItemMapper
import nl.ns.component.common.extensions.capitalizeFirstChar
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.ResString.ResId
import nl.ns.framework.localization.ResString.ResIdWithParams
import nl.ns.framework.localization.content.legacy.R
import nl.ns.lib.disruption.domain.model.Disruption.Maintenance
import nl.ns.lib.disruption.domain.model.disruption.AlternativeTransportTimespan
import nl.ns.lib.disruption.domain.model.disruption.Timespan
import nl.ns.lib.disruption.domain.model.title.DisruptionTitleSectionsMapper

class MaintenanceDetailItemMapper {
    fun map(maintenance: Maintenance, clock: Clock = Clock.systemDefaultZone()): MaintenanceDetailItem {
        // Computed once because it decides both the button flag and whether buildAdvice appends
        // the planner advice, so exactly one of the two appears.
        val showNSPlanner = shouldShowNSPlanner(maintenance.start, clock)
        return MaintenanceDetailItem(
            lastUpdatedAt = null,
            label = ResId(
                R.string.storingen_werkzaamheden
            ),
            title = maintenance.title,
            titleSections = DisruptionTitleSectionsMapper().map(maintenance),
            period = buildPeriod(maintenance),
            consequence = buildConsequenceLabel(maintenance.timespans),
            extraTravelTime = DisruptionDetailItemMapper.buildExtraTravelTimeLabel(maintenance.timespans),
            alternativeTransport = buildAlternativeTransportLabel(
                maintenance.alternativeTransportTimespans,
                maintenance.timespans,
                clock = clock
            ),
            alternativeTransportLocations = DisruptionDetailItemMapper.buildAlternativeTransportLocations(
                maintenance.alternativeTransportTimespans
            ),
            advice = buildAdvice(showNSPlanner, maintenance.timespans),
            showNSPlannerButton = showNSPlanner,
            mapMarker = buildMaintenanceDetailMapMarkerLabel(maintenance)
        )
    }

    companion object {
        /**
         * Returns null unless both start and end are known. Only the start text has its first
         * character capitalized, because it opens the formatted sentence.
         */
        fun buildPeriod(disruption: Maintenance): ResString? {
            // EEEE and MMMM give full weekday and month names in the formatter's default locale.
            val dateFormat = DateTimeFormatter.ofPattern("EEEE dd MMMM HH:mm")
            return if (disruption.start != null && disruption.end != null) {
                ResIdWithParams(
                    id = R.string.up_to_and_including,
                    args = listOf(
                        dateFormat.format(disruption.start).capitalizeFirstChar(),
                        dateFormat.format(disruption.end)
                    )
                )
            } else {
                null
            }
        }

        /**
         * Null when there is no nearest timespan or when that timespan has no situation text.
         */
        fun buildConsequenceLabel(timeSpans: List<Timespan>): ResString? = DisruptionItemMapper.findNearestTimeSpan(timeSpans)
            ?.let { timespan -> timespan.situation?.let { ResString.String(it) } }

        /**
         * The elvis applies to the whole first chain. The regular timespans are used when no
         * alternative-transport timespan is active, and also when the active one has neither label
         * nor shortLabel. In both chains the long label is preferred over the short one.
         */
        fun buildAlternativeTransportLabel(
            alternativeTransportTimespan: List<AlternativeTransportTimespan>,
            timeSpans: List<Timespan>,
            clock: Clock
        ): ResString? = findNearestTimeSpan(alternativeTransportTimespan, clock)
            ?.let { timespan -> (timespan.alternativeTransport.label ?: timespan.alternativeTransport.shortLabel) }
            ?.let { display -> ResString.String(display.capitalizeFirstChar()) }
            ?: DisruptionItemMapper.findNearestTimeSpan(timeSpans)
                ?.let { timespan -> (timespan.alternativeTransport?.label ?: timespan.alternativeTransport?.shortLabel) }
                ?.let { display -> ResString.String(display.capitalizeFirstChar()) }

        // Earliest-starting timespan that is active at the current time
        fun findNearestTimeSpan(
            timeSpans: List<AlternativeTransportTimespan>?,
            clock: Clock
        ): AlternativeTransportTimespan? {
            // Timespans without a start are dropped, so start!! below cannot fail. A null list
            // yields null.
            val orderedTimespans = timeSpans?.filter { it.start != null }?.sortedBy { it.start }
            val nowLocalDateTime = LocalDateTime.now(clock)
            // Start is inclusive and end is exclusive. Example: spans 08:00–10:00 and 09:00–open
            // at 09:30 both match, and the 08:00 one wins because of the sort.
            return orderedTimespans?.firstOrNull { timespan ->
                timespan.start!! <= nowLocalDateTime && (timespan.end == null || timespan.end!! > nowLocalDateTime)
            }
        }

        fun buildAdvice(showNSPlannerButton: Boolean, timeSpans: List<Timespan>): List<Advice> {
            val adviceList = mutableListOf<Advice>()
            adviceList.addAll(DisruptionDetailItemMapper.buildAdvice(timeSpans))
            // The general disruption advice comes first. The planner advice is appended last, only
            // when the planner button is hidden.
            if (showNSPlannerButton.not()) {
                adviceList.add(
                    Advice(
                        title = ResId(
                            nl.ns.framework.localization.content.R.string.disruptions_maintenance_planner_advice_title
                        ),
                        messages = listOf(
                            ResId(
                                nl.ns.framework.localization.content.R.string.disruptions_maintenance_planner_advice_message
                            )
                        )
                    )
                )
            }
            return adviceList
        }

        fun buildMaintenanceDetailMapMarkerLabel(disruption: Maintenance): ResString {
            val extraTime = DisruptionDetailItemMapper.buildExtraTravelTimeLabel(disruption.timespans)
            val alternativeTransportLabel = DisruptionItemMapper.findNearestTimeSpan(disruption.timespans)
                ?.alternativeTransport
                ?.shortLabel?.let(ResString::String)
            val consequence = disruption.publicationSections.firstOrNull()?.consequence?.description?.let(ResString::String)

            // Priority is the short alternative-transport label, then extra travel time, then the
            // first publication section's consequence, then the generic maintenance string, so the
            // result is never null.
            return alternativeTransportLabel ?: extraTime ?: (consequence ?: ResId(R.string.storingen_werkzaamheden))
        }

        fun shouldShowNSPlanner(start: LocalDateTime?, clock: Clock): Boolean {
            // toDays truncates. A start 12 days 23 hours ahead gives 12 and returns true, while 13
            // full days returns false. A start already in the past gives a negative count and
            // returns true. A null start returns false.
            return start?.let { Duration.between(LocalDateTime.now(clock), start).toDays() <= 12L } ?: false
        }
    }
}

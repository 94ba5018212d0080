package nl.ns.feature.disruptions.maintenance.data

import java.time.Clock
import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

import nl.ns.component.common.extensions.capitalizeFirstChar
import nl.ns.feature.disruptions.disruption.compose.Advice
import nl.ns.feature.disruptions.disruption.data.DisruptionDetailItemMapper
import nl.ns.feature.disruptions.overview.data.mapper.DisruptionItemMapper
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.ResString.ResId
import nl.ns.framework.localization.ResString.ResIdWithParams
import nl.ns.framework.localization.content.legacy.R
import nl.ns.lib.disruption.domain.model.Disruption
import nl.ns.lib.disruption.domain.model.disruption.AlternativeTransportTimespan
import nl.ns.lib.disruption.domain.model.disruption.Timespan
import nl.ns.lib.disruption.domain.model.title.DisruptionPublicationSectionsMapper

/**
 * A class used to map [Disruption.Maintenance] objects into [MaintenanceDetailItem] objects.
 */
class MaintenanceDetailItemMapper {

    /**
     * Maps a [Disruption.Maintenance] object into a [MaintenanceDetailItem].
     * @param maintenance the [Disruption.Maintenance] object.
     * @param clock used for comparing time. Defaults to the system default time zone.
     * @return a [MaintenanceDetailItem] instance.
     */
    fun map(maintenance: Disruption.Maintenance, clock: Clock = Clock.systemDefaultZone()): MaintenanceDetailItem {
        // Computed once so the button flag and the planner advice in buildAdvice always agree.
        val showNSPlanner = shouldShowNSPlanner(maintenance.start, clock)

        return MaintenanceDetailItem(
            lastUpdatedAt = null,
            label = ResId(R.string.storingen_werkzaamheden),
            title = maintenance.title,
            titleSections = DisruptionPublicationSectionsMapper().map(maintenance),
            period = buildPeriod(maintenance),
            consequence = buildConsequenceLabel(maintenance.timespans),
            extraTravelTime = DisruptionDetailItemMapper.buildExtraTravelTimeLabel(maintenance.timespans),
            alternativeTransport = buildAlternativeTransportLabel(
                alternativeTransportTimespan = maintenance.alternativeTransportTimespans,
                timeSpans = maintenance.timespans,
                clock = clock,
            ),
            alternativeTransportLocations = DisruptionDetailItemMapper.buildAlternativeTransportLocations(
                alternativeTransportTimespans = maintenance.alternativeTransportTimespans,
            ),
            showNSPlannerButton = showNSPlanner,
            advice = buildAdvice(showNSPlanner, maintenance.timespans),
            mapMarker = buildMaintenanceDetailMapMarkerLabel(maintenance),
        )
    }

    /**
     * Members are in the companion object so they can be called without an instance.
     */
    companion object {
        /**
         * Builds a list of [Advice] objects.
         *
         * If the `showNSPlannerButton` parameter (i.e. if the NS planner button is visible) is `false`
         * then a temporary planner [Advice] object will be added to the list of [Advice] objects.
         *
         * @param showNSPlannerButton whether to show the NS planner button.
         * @param timeSpans a list of [Timespan] objects.
         * @return a list of [Advice] objects.
         */
        fun buildAdvice(showNSPlannerButton: Boolean, timeSpans: List<Timespan>): List<Advice> {
            val adviceList = mutableListOf<Advice>()

            // Computing the advice list from the given [Timespan] objects.
            adviceList.addAll(DisruptionDetailItemMapper.buildAdvice(timeSpans))

            // If the `showNSPlannerButton` parameter is `false` then add the planner advice.
            if (!showNSPlannerButton) {
                // The planner advice is appended after the timespan advice, so it always comes
                // last in the list.
                adviceList.add(
                    Advice(
                        subject = ResId(nl.ns.framework.localization.content.R.string.disruptions_maintenance_planner_advice_title),
                        advices = listOf(ResId(nl.ns.framework.localization.content.R.string.disruptions_maintenance_planner_advice_message)),
                        showExpanded = true,
                    )
                )
            }

            return adviceList
        }

        /**
         * Builds the [ResString] to be shown as the alternative transport label in the [MaintenanceDetailItem].
         *
         * This label is based on the associated [AlternativeTransport] objects inside [AlternativeTransportTimespan] and [Timespan] objects.
         *
         * The label is taken from the [AlternativeTransport.label] value (or [AlternativeTransport.shortLabel]
         * if [AlternativeTransport.label] is `null`) of the nearest [AlternativeTransportTimespan], or else of the nearest [Timespan] object.
         *
         * @param alternativeTransportTimespan a list of [AlternativeTransportTimespan] objects.
         * @param timeSpans a list of [Timespan] objects.
         * @param clock used for comparing time.
         * @return a [ResString], or `null` if no relevant [AlternativeTransport] object could be found.
         */
        fun buildAlternativeTransportLabel(
            alternativeTransportTimespan: List<AlternativeTransportTimespan>,
            timeSpans: List<Timespan>,
            clock: Clock,
        ): ResString? =
            findNearestTimeSpan(alternativeTransportTimespan, clock)?.let { timespan ->
                timespan.alternativeTransport.label?.let {
                    // The full label wins over the short label within one timespan; the short
                    // label is only used when the label is null.
                    ResString.String(it.capitalizeFirstChar())
                } ?: timespan.alternativeTransport.shortLabel?.let {
                    ResString.String(it.capitalizeFirstChar())
                }
            } ?: DisruptionItemMapper.findNearestTimeSpan(timeSpans)?.let { timespan ->
                timespan.alternativeTransport?.label?.let {
                    // Unlike alternative transport timespans, a Timespan may have no alternative
                    // transport, hence the extra null check.
                    ResString.String(it.capitalizeFirstChar())
                } ?: timespan.alternativeTransport?.shortLabel?.let {
                    ResString.String(it.capitalizeFirstChar())
                }
            }

        /**
         * Builds the [ResString] for the consequence label in [MaintenanceDetailItem].
         * This label is taken from the "situation" of the nearest [Timespan] object.
         */
        fun buildConsequenceLabel(timeSpans: List<Timespan>): ResString? =
            DisruptionItemMapper.findNearestTimeSpan(timeSpans)?.situation?.let {
                ResString.String(it)
            }

        /**
         * Builds the [ResString] to be shown as the map marker label in the [MaintenanceDetailItem].
         *
         * The first available of the following is used:
         * <ul>
         *     <li>The [AlternativeTransport.shortLabel] of the nearest [Timespan].</li>
         *     <li>The extra travel time label.</li>
         *     <li>The consequence description of the first publication section.</li>
         *     <li>A generic maintenance label.</li>
         * </ul>
         *
         * @param disruption the [Disruption.Maintenance] object.
         * @return a [ResString].
         */
        fun buildMaintenanceDetailMapMarkerLabel(disruption: Disruption.Maintenance): ResString {
            val generalLabel = DisruptionDetailItemMapper.buildExtraTravelTimeLabel(disruption.timespans)
            // The short label is used here without capitalizing the first character, unlike in the
            // alternative transport label.
            val shortLabel =
                DisruptionItemMapper.findNearestTimeSpan(disruption.timespans)?.alternativeTransport?.shortLabel?.let { ResString.String(it) }
            val description = disruption.publicationSections.firstOrNull()?.consequence?.description?.let { ResString.String(it) }

            // Order is the fallback priority; the final resource means the marker label is never
            // null.
            return when {
                shortLabel != null -> shortLabel
                generalLabel != null -> generalLabel
                description != null -> description
                else -> ResId(R.string.storingen_werkzaamheden)
            }
        }

        /**
         * Creates a [ResIdWithParams] for the period of the maintenance.
         */
        fun buildPeriod(disruption: Disruption.Maintenance): ResString? {
            // The pattern uses the platform default locale, so day and month names follow the
            // device language, e.g. "zaterdag 05 april 23:30".
            val dateFormat = DateTimeFormatter.ofPattern("EEEE dd MMMM HH:mm")

            // Both ends are required; a start without an end yields no period at all.
            return if (disruption.start != null && disruption.end != null) {
                ResIdWithParams(
                    res = R.string.up_to_and_including,
                    params = listOf(
                        dateFormat.format(disruption.start).capitalizeFirstChar(),
                        dateFormat.format(disruption.end),
                    )
                )
            } else {
                null
            }
        }

        /**
         * Returns the earliest-starting timespan that is active now: started at or before now and
         * either open-ended or ending strictly after now. Timespans without a start are ignored,
         * so a null or empty list, or no active timespan, gives null.
         */
        fun findNearestTimeSpan(timeSpans: List<AlternativeTransportTimespan>?, clock: Clock): AlternativeTransportTimespan? =
            timeSpans?.filter {
                it.start != null
            }?.sortedBy {
                it.start
            }?.let { sorted ->
                val now = LocalDateTime.now(clock)
                sorted.find {
                    // The double-bang operator cannot throw because entries with a null start were
                    // filtered out above.
                    it.start!! <= now && ((it.end?.isAfter(now)) ?: true)
                }
            }

        /**
         * toDays truncates toward zero, so a start 12 days and 23 hours away still counts as 12
         * and shows the button. Starts in the past give a negative count and also show it; a null
         * start never does.
         */
        fun shouldShowNSPlanner(start: LocalDateTime?, clock: Clock) =
            start != null && Duration.between(LocalDateTime.now(clock), start).toDays() <= 12
    }
}

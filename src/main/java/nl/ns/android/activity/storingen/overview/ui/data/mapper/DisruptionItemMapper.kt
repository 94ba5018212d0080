/*
 * Converts domain disruptions into list items and builds the shared extra-travel-time text from
 * timespans. The companion map dispatches on the disruption subtype to a per-type mapper whose own
 * map builds the item. Travel time flows from a timespan list through getAdditionalTravelTime,
 * which reduces it to an optional min/max pair, into buildAdditionalTravelTimeMessage, which picks
 * a string resource for that pair. findNearestTimeSpan is a separate helper that chooses one
 * timespan by the current clock.
 */
package nl.ns.android.activity.storingen.overview.ui.data.mapper

import java.time.LocalDateTime
import nl.ns.android.activity.storingen.overview.ui.data.DisruptionItem
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.disruption.domain.model.Disruption
import nl.ns.lib.disruption.domain.model.disruption.Timespan

internal abstract class DisruptionItemMapper {

    abstract fun map(): DisruptionItem

    companion object {

        fun buildAdditionalTravelTimeMessage(data: AdditionalTravelTimeInput?): ResString? {
            return when {
                data == null -> null
                // Each && binds before the ||, so a lone min or an equal min and max both give the
                // minimum label; e.g. min 15 with max 15 shows the minimum label with "15".
                data.min != null && data.max == null || data.max != null && data.max == data.min -> {
                    ResString.ResIdWithParams(
                        R.string.disruption_min_delay_label, listOf(data.min.toString())
                    )
                }

                data.max != null && data.min == null -> {
                    ResString.ResIdWithParams(
                        R.string.disruption_max_delay_label, listOf(data.max.toString())
                    )
                }

                // Only distinct values reach this branch and are shown as a range; e.g. min 10
                // with max 30 gives "10-30".
                data.max != null && data.min != null -> {
                    ResString.ResIdWithParams(
                        R.string.disruption_extra_travel_time, listOf("${data.min}-${data.max}")
                    )
                }

                else -> null
            }
        }

        /**
         * A null or empty list ends as null, because getAdditionalTravelTime returns null and the
         * pair overload maps null to null.
         */
        fun buildAdditionalTravelTimeMessage(timeSpans: List<Timespan>?): ResString? =
            getAdditionalTravelTime(timeSpans).let(::buildAdditionalTravelTimeMessage)

        // Prefers the time span that is active now, otherwise the earliest one
        fun findNearestTimeSpan(timeSpans: List<Timespan>?): Timespan? {
            if (timeSpans == null) return null
            // Sorting first makes the find return the earliest-starting active span and makes the
            // fallback the earliest start.
            val sortedTimeSpans = timeSpans.sortedBy { it.start }
            // Read once so every span is compared against the same instant; a span starting
            // exactly now is not active because the start check is strict.
            val now = LocalDateTime.now()
            return sortedTimeSpans
                .find { it.start < now && (it.end == null || it.end!! > now) }
                ?: sortedTimeSpans.firstOrNull()
        }
        fun getAdditionalTravelTime(timeSpans: List<Timespan>?): AdditionalTravelTimeInput? {
            //If more than one timeSpan => takes the highest value of maximumDurationInMinutes, otherwise the lowest value of minimumDurationInMinutes
            if (timeSpans != null && timeSpans.size > 1) {
                // Spans without travel time or without a maximum are skipped; e.g. maxima 20 and
                // 45 give 45, returned as a maximum-only pair.
                val maxDurations = timeSpans.mapNotNull { timeSpan -> timeSpan.additionalTravelTime?.maximumDurationInMinutes }
                val max = maxDurations.sorted().lastOrNull()
                // A zero maximum counts as no value, so the search moves on to the smallest
                // minimum.
                if (max != null && max != 0)
                    return AdditionalTravelTimeInput(null, max)
                val minDurations = timeSpans.mapNotNull { timeSpan -> timeSpan.additionalTravelTime?.minimumDurationInMinutes }
                val min = minDurations.sorted().firstOrNull()
                if (min != null && min != 0)
                    return AdditionalTravelTimeInput(min, null)
            }
            // Reached for a single span, an empty list, or several spans where neither search
            // found a non-zero value; only the first span is read then.
            val timeSpan = timeSpans?.firstOrNull()
            return timeSpan?.additionalTravelTime?.let { additionalTravelTime ->
                val max = additionalTravelTime.maximumDurationInMinutes
                val min = additionalTravelTime.minimumDurationInMinutes
                when {
                    // Across these branches zero counts as absent: min 0 with max 20 gives max
                    // only, max 0 with min 10 gives min only, and 0 with 0 or 0 with null gives
                    // null.
                    max == null && min == null -> null
                    (min == null || min == 0) && (max == null || max != 0) -> max?.let { max ->
                        AdditionalTravelTimeInput(
                            min = null,
                            max = max
                        )
                    }

                    (max == null || max == 0) && (min == null || min != 0) -> min?.let { min ->
                        AdditionalTravelTimeInput(
                            min = min,
                            max = null
                        )
                    }

                    // Both non-zero keeps both values, so the message overload shows a range or,
                    // when they are equal, the minimum label.
                    min != null && min != 0 && max != null && max != 0 -> {
                        AdditionalTravelTimeInput(
                            min = min,
                            max = max,
                        )
                    }

                    else -> null
                }
            }
        }

        /**
         * Each call builds a new per-type mapper; the when lists three subtypes and throws
         * IllegalArgumentException for any other.
         */
        fun map(disruption: Disruption): DisruptionItem {
            return when (disruption) {
                is Disruption.NormalDisruption -> NormalDisruptionItemMapper(disruption).map()
                is Disruption.Maintenance -> MaintenanceDisruptionItemMapper(disruption).map()
                is Disruption.Calamity -> CalamityDisruptionItemMapper(disruption).map()
                else -> throw IllegalArgumentException()
            }
        }
    }
}

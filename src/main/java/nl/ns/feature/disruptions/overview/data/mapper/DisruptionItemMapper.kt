package nl.ns.feature.disruptions.overview.data.mapper

import java.time.LocalDateTime
import nl.ns.feature.disruptions.overview.data.DisruptionItem
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.disruption.domain.model.Disruption
import nl.ns.lib.disruption.domain.model.disruption.Timespan

abstract class DisruptionItemMapper {
    abstract fun map(): DisruptionItem

    companion object {
        /**
         * Only normal, maintenance and calamity disruptions can be mapped; any other subtype
         * throws IllegalArgumentException.
         */
        fun map(disruption: Disruption): DisruptionItem {
            return when (disruption) {
                is Disruption.NormalDisruption -> NormalDisruptionItemMapper(disruption).map()
                is Disruption.Maintenance -> MaintenanceDisruptionItemMapper(disruption).map()
                is Disruption.Calamity -> CalamityDisruptionItemMapper(disruption).map()
                else -> throw IllegalArgumentException()
            }
        }

        /**
         * Util function that builds the min/max travel time message.
         * Builds the message depending on the min/max parameters: if both exist and are equal
         * only min is shown, if both exist and differ a range is shown,
         * if min is omitted only max is shown.
         * @param data which wraps the min/max integer values.
         * @return a [ResString] containing a desirable travel message.
         */
        fun buildAdditionalTravelTimeMessage(data: AdditionalTravelTimeInput?): ResString? {
            // Equal min and max show one value, so min 5 and max 5 gives the min label with "5". A
            // null input, or both bounds null, gives no message.
            when {
                data == null -> return null
                data.min == null && data.max != null -> {
                    return ResString.ResIdWithParams(
                        R.string.disruption_max_delay_label,
                        listOf(data.max.toString())
                    )
                }

                data.min != null && data.max == null -> {
                    return ResString.ResIdWithParams(
                        R.string.disruption_min_delay_label,
                        listOf(data.min.toString())
                    )
                }

                data.min != null && data.max != null -> {
                    return if (data.min == data.max) {
                        ResString.ResIdWithParams(
                            R.string.disruption_min_delay_label,
                            listOf(data.min.toString())
                        )
                    } else {
                        // The range is joined as one parameter, so min 5 and max 15 gives "5-15".
                        return ResString.ResIdWithParams(
                            R.string.disruption_extra_travel_time,
                            listOf("${data.min}-${data.max}")
                        )
                    }
                }

                else -> return null
            }
        }

        /**
         * Util function that builds the min/max travel time message.
         * Builds the message depending on the min/max parameters: if both exist and are equal
         * only min is shown, if both exist and differ a range is shown,
         * if min is omitted only max is shown.
         * @param timeSpans a [List] of containing all applicable TimeSpans.
         * @return a [ResString] containing a desirable travel message.
         */
        fun buildAdditionalTravelTimeMessage(timeSpans: List<Timespan>?): ResString? {
            return buildAdditionalTravelTimeMessage(getAdditionalTravelTime(timeSpans))
        }

        fun getAdditionalTravelTime(timeSpans: List<Timespan>?): AdditionalTravelTimeInput? {
            // With more than one timespan, a single value across all spans is reported instead of
            // a range. The largest nonzero maximum wins; otherwise the smallest nonzero minimum is
            // used. For maxima 10 and 30 this gives max 30.
            val shouldGetMaxFirst = timeSpans != null && timeSpans.size > 1
            if (shouldGetMaxFirst) {
                val max = timeSpans.mapNotNull { time ->
                    time.additionalTravelTime?.maximumDurationInMinutes
                }.sorted().lastOrNull()
                // A largest maximum of 0 counts as no maximum, so the minimum is tried next.
                if (max != null && max != 0) {
                    return AdditionalTravelTimeInput(max = max)
                } else {
                    val min = timeSpans.mapNotNull { time ->
                        time.additionalTravelTime?.minimumDurationInMinutes
                    }.sorted().firstOrNull()
                    if (min != null && min != 0) {
                        return AdditionalTravelTimeInput(min = min)
                    }
                }
            }
            // Reached with zero or one timespan, or when several spans give no nonzero value. Only
            // the first span is read, and zero bounds are treated like absent ones.
            return timeSpans?.firstOrNull()?.additionalTravelTime?.let {
                val max = it.maximumDurationInMinutes
                val min = it.minimumDurationInMinutes
                if (max == null && min == null) {
                    return null
                } else if ((min == null || min == 0) && (max == null || max != 0)) {
                    max?.let { notNullMax ->
                        return AdditionalTravelTimeInput(max = notNullMax)
                    }
                } else if ((max == null || max == 0) && (min == null || min != 0)) {
                    min?.let { notNullMin ->
                        return AdditionalTravelTimeInput(min = notNullMin)
                    }
                } else if (min != null && min != 0 && max != null && max != 0) {
                    return AdditionalTravelTimeInput(min = min, max = max)
                }
                return null
            }
        }

        fun findNearestTimeSpan(timeSpans: List<Timespan>?): Timespan? {
            return timeSpans?.let {
                // Spans are sorted by start so that the earliest span running now is chosen. If
                // none is running, the earliest span overall is used, even when it lies in the
                // past or future.
                val sortedTimespans = it.sortedBy { timeSpan -> timeSpan.start }
                val currentTime = LocalDateTime.now()
                // A span with no end counts as still running once it has started. The start bound
                // is exclusive.
                val timeSpan = sortedTimespans.find { span ->
                    span.start < currentTime &&
                        (span.end == null || span.end!! > currentTime)
                }
                timeSpan ?: sortedTimespans.firstOrNull()
            }
        }
    }
}

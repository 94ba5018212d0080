/*
 * Turns a count of minutes into a short visible text plus a spoken content description. Both
 * public Int extensions take a localized prefix and pass it, with the minutes and a Type, to
 * formatByType. formatByType splits the total into hours and remaining minutes and builds the
 * description from that split. It then lets the Type pick the text layout. getFormattedDuration is
 * a static entry point that always uses the travel-time prefix.
 */
package nl.ns.component.planner.formatter

import android.content.Context
import nl.ns.framework.localization.content.R
import nl.ns.framework.localization.content.legacy.R as LegacyR

data class FormattedDuration(val text: String, val contentDescription: String) {
    /**
     * Type changes only the visible text; the content description is built the same way for both
     * values.
     */
    enum class Type {
        HoursColonMinutes,
        MinutesOnly,
    }

    companion object {

        /**
         * Formats the [durationInMinutes] based on the [type].
         * [Type.HoursColonMinutes] - converts the duration into `%d:%02d` format (e.g. 2:04 for 124 minutes).
         * [Type.MinutesOnly] - converts the duration into the total minutes followed by the abbreviated minutes unit.
         */
        @JvmStatic
        fun getFormattedDuration(context: Context, durationInMinutes: Int, type: Type) =
            durationInMinutes.toFormattedDuration(context, type)

        private fun formatHoursColonMinutes(hours: Int, minutes: Int, contentDescription: String): FormattedDuration {
            // Minutes below 10 get a leading zero, so 124 minutes (hours 2, minutes 4) gives
            // "2:04". Hours are not capped, so 1500 minutes gives "25:00".
            val text = "$hours:" + (if (minutes < 10) "0" else "") + minutes
            return FormattedDuration(text, contentDescription)
        }

        private fun formatMinutesOnly(context: Context, totalMinutes: Int, contentDescription: String): FormattedDuration {
            // The total is not split into hours here, so 124 minutes gives "124" followed by the
            // abbreviated unit.
            val text = "$totalMinutes ${context.getString(R.string.global_minutes_abbreviated)}"
            return FormattedDuration(text, contentDescription)
        }

        private fun formatByType(context: Context, accessibilityTextPrefix: String, totalMinutes: Int, type: Type): FormattedDuration {
            val minutes = totalMinutes % 60
            val hours = totalMinutes / 60
            // The description always uses the hours and minutes split, even for MinutesOnly, so
            // 124 minutes is read as 2 hours and 4 minutes while "124" plus the unit is shown.
            val contentDescription = buildAccessibleText(context, hours, minutes, accessibilityTextPrefix)
            return when (type) {
                Type.HoursColonMinutes -> formatHoursColonMinutes(hours, minutes, contentDescription)
                Type.MinutesOnly -> formatMinutesOnly(context, totalMinutes, contentDescription)
            }
        }

        private fun buildAccessibleText(context: Context, hours: Int, minutes: Int, prefix: String): String {
            // The plural form is chosen by the remaining minutes, and this part is always added,
            // even when it is zero. For 120 minutes the description is the hours part followed by
            // the zero-minutes plural.
            val accessibleMinutesPart = context.resources
                .getQuantityString(LegacyR.plurals.minutes, minutes, minutes)

            // Under one hour the hours part is left out, so 45 minutes gives only the prefix and
            // the minutes plural.
            return if (hours > 0) {
                val accessibleHoursPart = context.getString(R.string.travel_planner_trips_list_travel_time_hour_accessibility, hours.toString())
                "$prefix $accessibleHoursPart $accessibleMinutesPart"
            } else {
                "$prefix $accessibleMinutesPart"
            }
        }

        fun Int.toFormattedDepartureAt(context: Context, type: Type = Type.HoursColonMinutes): FormattedDuration {
            val accessibilityTextPrefix = context.getString(R.string.travel_planner_trips_list_departs_at_accessibility)
            return formatByType(context, accessibilityTextPrefix, this, type)
        }

        fun Int.toFormattedDuration(context: Context, type: Type = Type.HoursColonMinutes): FormattedDuration {
            val accessibilityTextPrefix = context.getString(R.string.travel_planner_trips_list_travel_time_accessibility)
            return formatByType(context, accessibilityTextPrefix, this, type)
        }
    }
}

/*
 * Declares a deprecated contract for formatting date4j DateTime values with a pattern, with an
 * overload that takes the month, week and AM/PM arrays as Int identifiers.
 */
package nl.ns.framework.datetime.legacy

import hirondelle.date4j.DateTime

@Deprecated(
    "This class is based on Hirondelle DateTime, which we don't want to use anymore in the project. Use ZonedDateTime or LocalDate based logic",
)
interface DateUtil {
    fun formatUsingCustomTranslations(dateTime: DateTime, pattern: String): String

    fun formatUsingCustomTranslations(
        dateTime: DateTime,
        pattern: String,
        monthsResourceArray: Int,
        weeksResourceArray: Int,
        amPmResourceArray: Int,
    ): String
}

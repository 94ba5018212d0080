/*
 * Implements DateUtil by formatting date4j DateTime values with name lists taken from Android
 * string arrays. The short overload passes the default months, weekDays and am_pm arrays to the
 * long one. The long one reads the arrays and hands them to date4j's format.
 */
package nl.ns.framework.datetime

import android.content.res.Resources
import hirondelle.date4j.DateTime
import nl.ns.framework.datetime.legacy.DateUtil
import nl.ns.framework.localization.content.legacy.R

/**
 * Month, weekday and AM/PM names come from string-array resources, so the output follows the
 * app's translations rather than the JVM locale.
 */
@Suppress("DEPRECATION")
internal class DateUtilImpl(
    private val resources: Resources,
) : DateUtil {

    override fun formatUsingCustomTranslations(dateTime: DateTime, pattern: String): String =
        formatUsingCustomTranslations(dateTime, pattern, R.array.months, R.array.weekDays, R.array.am_pm)

    /**
     * The arrays are read again on every call. date4j uses the names by position, so each array
     * must list its names in the order date4j expects.
     */
    override fun formatUsingCustomTranslations(
        dateTime: DateTime,
        pattern: String,
        monthsResourceArray: Int,
        weeksResourceArray: Int,
        amPmResourceArray: Int,
    ): String = dateTime.format(
        pattern,
        resources.getStringArray(monthsResourceArray).toList(),
        resources.getStringArray(weeksResourceArray).toList(),
        resources.getStringArray(amPmResourceArray).toList(),
    )
}

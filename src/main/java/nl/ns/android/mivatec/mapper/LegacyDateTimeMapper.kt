/*
 * Converts a date4j DateTime to a ZonedDateTime through an extension function that hands the work
 * to DateTimeUtil.
 */
package nl.ns.android.mivatec.mapper

import hirondelle.date4j.DateTime
import java.time.ZonedDateTime
import nl.ns.android.util.DateTimeUtil

object LegacyDateTimeMapper {
    fun DateTime.toZonedDateTime(): ZonedDateTime = DateTimeUtil.toZonedDateTime(this)
}

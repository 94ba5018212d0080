/*
 * Declares a deprecated contract for turning date4j DateTime values into UTC ISO 8601 text and
 * back, including offset text built with an optional separator and, in one overload, an explicit
 * time zone.
 */
package nl.ns.framework.datetime.legacy

import hirondelle.date4j.DateTime
import java.util.TimeZone

@Deprecated(
    "This class is based on Hirondelle DateTime, which we don't want to use anymore in the project. Use ZonedDateTime or LocalDate based logic",
)
interface Iso8601Converter {
    fun toUtcString(dateTime: DateTime?): String

    fun getOffset(dateTime: DateTime, separator: String?): String

    fun getOffset(dateTime: DateTime, separator: String?, timeZone: TimeZone): String

    fun toUtcWithOffset(dateTime: DateTime?): String

    fun toUtcWithOffset(dateTime: DateTime?, separator: String?): String

    /**
     * May return null, so callers must handle a missing result.
     */
    fun fromUtcToLocalDateTime(value: String?): DateTime?
}

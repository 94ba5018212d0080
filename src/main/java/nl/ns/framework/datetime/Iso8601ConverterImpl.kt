package nl.ns.framework.datetime

import android.annotation.SuppressLint
import hirondelle.date4j.DateTime
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.TimeZone
import kotlin.math.absoluteValue
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import nl.ns.framework.datetime.legacy.Constants
import nl.ns.framework.datetime.legacy.Iso8601Converter

@Deprecated("This class is based on Hirondelle DateTime, which we don't want to use anymore in the project. Use ZonedDateTime or LocalDate based logic")
class Iso8601ConverterImpl : Iso8601Converter {

    private fun replaceZuluSuffix(utc: String): String {
        return if (utc.endsWith("Z")) {
            // Replaces every "Z", not just the suffix; only a trailing one is expected here.
            utc.replace("Z", "+0000")
        } else utc
    }

    /**
     * ##fromUtcToLocalDateTime
     *
     *
     * There are 2 formats being processed: datetimes with timezone or without.
     *
     *
     * DateTime with timezone: 2012-12-25T10:05:43+0200
     *
     *
     * Datetime without timezone: "2012-12-25T10:05:43"
     *
     *
     * Datetimes with timezone are converted to the default timezone.
     *
     *
     * Datetimes without timezone are parsed as they are.
     *
     */
    @SuppressLint("SimpleDateFormat")
    override fun fromUtcToLocalDateTime(utc: String?): DateTime? {
        return if (utc == null || utc.isEmpty()) {
            null
        } else if (!utc.endsWith("Z") && !utc.contains("+")) {
            DateTime(utc)
        } else {
            // A new formatter per call, since SimpleDateFormat is not thread-safe. Its "Z" pattern
            // accepts "+0000" after the Zulu replacement as well as "+0200".
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
            simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
            try {
                val date = simpleDateFormat.parse(replaceZuluSuffix(utc))
                // The parsed instant is re-expressed as wall-clock time in the default timezone.
                DateTime.forInstant(date.time, Constants.DEFAULT_TIMEZONE)
            } catch (e: ParseException) {
                null
            }
        }
    }


    /**
     * @return The UTC offset for the default timezone at the given datetime
     */
    override fun getOffset(dateTime: DateTime, separator: String?): String {
        return getOffset(dateTime, separator, Constants.DEFAULT_TIMEZONE)
    }

    /**
     * @return The UTC offset for the given timezone at the given datetime
     */
    override fun getOffset(dateTime: DateTime, separator: String?, timeZone: TimeZone): String {
        // Offset includes daylight saving at that moment, e.g. 7200 seconds in summer for a +02:00
        // zone.
        var offsetInSeconds = timeZone.getOffset(dateTime.getMilliseconds(timeZone)) / 1000
        // Integer division drops minutes, so a +05:30 offset becomes hours 5 and the result always
        // ends in "00".
        val totalHoursOffset: Long = offsetInSeconds / 1.toDuration(DurationUnit.HOURS).inWholeSeconds
        val sign = if (totalHoursOffset < 0) "-" else "+"

        // Hours are zero-padded to two digits, e.g. "+02" or "-05"; a negative offset of less than
        // one hour gives "+00".
        return StringBuilder().append(sign)
            .append("0".takeIf { totalHoursOffset.absoluteValue < 10.toLong() } ?: "")
            .append(totalHoursOffset.absoluteValue)
            .append(
                if (separator.isNullOrEmpty()) {
                    ""
                } else {
                    separator
                }
            )
            .append("00")
            .toString()
    }

    /**
     * Converts a local datetime in the default timezone to UTC format: "yyyy-MM-dd'T'HH:mm:ssZ".
     */
    override fun toUtcString(dateTime: DateTime?): String {
        // A null datetime gives an empty string rather than null.
        return if (dateTime == null) {
            ""
        } else {

            // Reads the datetime as wall-clock time in the default timezone, then re-renders that
            // instant in UTC.
            DateTime.forInstant(
                dateTime.getMilliseconds(Constants.DEFAULT_TIMEZONE),
                TimeZone.getTimeZone("UTC")
            ).format(FORMAT_UTC)
        }

    }

    /**
     * Converts a local datetime to local ISO8601 with offset: "yyyy-MM-dd'T'HH:mm:ss+(-)HHmm" (local datetime).
     */
    override fun toUtcWithOffset(dateTime: DateTime?): String {
        return if (dateTime == null) {
            ""
        } else {
            StringBuilder(
                dateTime.format(FORMAT_BASIC_SIMPLE)
            )
                .append(getOffset(dateTime, "")).toString()
        }
    }


    /**
     * Converts a local datetime to local ISO8601 with offset: "yyyy-MM-dd'T'HH:mm:ss+(-)HH[separator]mm" (local datetime).
     */
    override fun toUtcWithOffset(dateTime: DateTime?, separator: String?): String {
        return if (dateTime == null) {
            ""
        } else {
            StringBuilder(
                dateTime.format(FORMAT_BASIC_SIMPLE)
            )
                .append(getOffset(dateTime, separator)).toString()
        }
    }

    companion object {
        /**
         * date4j format tokens: the parts between pipes are literal text, so this appends a
         * literal "Z".
         */
        private const val FORMAT_UTC = "YYYY-MM-DD|T|hh:mm:ss|Z|"
        private const val FORMAT_BASIC_SIMPLE = "YYYY-MM-DD|T|hh:mm:ss"
    }
}

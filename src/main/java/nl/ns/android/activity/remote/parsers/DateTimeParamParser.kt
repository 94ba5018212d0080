package nl.ns.android.activity.remote.parsers

import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import timber.log.Timber

private const val PATTERN_LOCAL_DATE_TIME = "yyyy-MM-dd'T'HH:mm"
private const val PATTERN_OFFSET_DATE_TIME = "yyyy-MM-dd'T'HH:mm:ssXXX"

/**
 * Minute precision with no seconds or zone, e.g. "2024-01-31T09:15".
 */
fun String?.toLocalDateTimeOrNull(): LocalDateTime? {
    if (isNullOrEmpty()) {
        return null
    }
    return try {
        LocalDateTime.parse(this, DateTimeFormatter.ofPattern(PATTERN_LOCAL_DATE_TIME))
    } catch (e: DateTimeParseException) {
        Timber.w(e, "Failed to parse date-time parameter: $this")
        null
    }
}

/**
 * Expects seconds and an offset, e.g. "2024-01-31T09:15:00+01:00"; null or empty input returns
 * null and unparsable input is logged and returns null.
 */
fun String?.toZonedDateTimeOrNull(): ZonedDateTime? {
    if (isNullOrEmpty()) {
        return null
    }
    return try {
        // A date in url query param can get odd shaped due to percent-encoding
        // "+" sign will be treated as "space" and "param=+hh:mm" will become "param=  hh:mm"
        val dateFixed = replace(' ', '+')
        ZonedDateTime.parse(dateFixed, DateTimeFormatter.ofPattern(PATTERN_OFFSET_DATE_TIME))
    } catch (e: DateTimeParseException) {
        Timber.w(e, "Failed to parse date-time parameter: $this")
        null
    }
}

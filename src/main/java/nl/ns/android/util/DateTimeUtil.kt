package nl.ns.android.util

import androidx.compose.runtime.internal.StabilityInferred
import hirondelle.date4j.DateTime
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * Class with utility methods related to [DateTime].
 */
@StabilityInferred(parameters = 0)
object DateTimeUtil {

    /**
     * Zone used by toZonedDateTime when no zone is given. The converters between DateTime and the
     * java.time local types carry no zone, so they neither read nor shift by this value.
     */
    val DEFAULT_ZONE_ID: ZoneId = ZoneId.of("Europe/Amsterdam")

    /**
     * Convert a [LocalDateTime] to a [DateTime].
     */
    @JvmStatic
    fun toDateTime(localDateTime: LocalDateTime): DateTime =
        DateTime(
            localDateTime.year,
            localDateTime.monthValue,
            localDateTime.dayOfMonth,
            localDateTime.hour,
            localDateTime.minute,
            localDateTime.second,
            localDateTime.nano,
        )

    /**
     * Convert a [LocalDate] to a [DateTime].
     */
    @JvmStatic
    fun toDateTime(localDate: LocalDate): DateTime =
        DateTime(
            localDate.year,
            localDate.monthValue,
            localDate.dayOfMonth,
            0,
            0,
            0,
            0,
        )

    /**
     * Convert a [DateTime] to a [LocalDateTime].
     */
    @JvmStatic
    fun toLocalDateTime(dateTime: DateTime): LocalDateTime =
        LocalDateTime.of(
            dateTime.year.toInt(),
            dateTime.month.toInt(),
            dateTime.day.toInt(),
            dateTime.hour.toInt(),
            dateTime.minute.toInt(),
            dateTime.second.toInt(),
            dateTime.nanoseconds.toInt(),
        )

    /**
     * Convert a [DateTime] to a [ZonedDateTime].
     */
    @JvmStatic
    @JvmOverloads
    fun toZonedDateTime(dateTime: DateTime, zoneId: ZoneId = DEFAULT_ZONE_ID): ZonedDateTime =
        ZonedDateTime.of(
            dateTime.year.toInt(),
            dateTime.month.toInt(),
            dateTime.day.toInt(),
            dateTime.hour.toInt(),
            dateTime.minute.toInt(),
            dateTime.second.toInt(),
            dateTime.nanoseconds.toInt(),
            zoneId,
        )
}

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
     * Turns a [DateTime.getWeekDay] (1 is Sunday, 7 is Saturday) into the day numbering of opening
     * hours, where 1 is Monday and 7 is Sunday.
     */
    @JvmStatic
    fun convertDayOfWeek(weekDay: Int): Int = if (weekDay == 1) 7 else weekDay - 1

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
     * Convert a [ZonedDateTime] to a [DateTime] in [DEFAULT_ZONE_ID], the inverse of [toZonedDateTime].
     */
    @JvmStatic
    fun toDateTime(zonedDateTime: ZonedDateTime): DateTime =
        toDateTime(zonedDateTime.withZoneSameInstant(DEFAULT_ZONE_ID).toLocalDateTime())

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

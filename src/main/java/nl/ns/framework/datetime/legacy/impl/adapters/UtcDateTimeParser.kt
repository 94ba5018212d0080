package nl.ns.framework.datetime.legacy.impl.adapters

import hirondelle.date4j.DateTime
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.serialization.SerializationException

internal object UtcDateTimeParser {
    private val defaultTimeZone = TimeZone.getTimeZone("Europe/Amsterdam")

    // Turns a "Z" suffix into an explicit "+0000" offset for the SimpleDateFormat "Z" pattern
    private fun normalizeUtcSuffix(utcString: String) =
        if (utcString.endsWith("Z")) utcString.replace("Z", "+0000") else utcString

    fun fromUtcToLocalDateTime(value: String): DateTime {
        // Only strings ending in "Z" or containing "+" are parsed as instants; negative offsets
        // fall through to DateTime(value) unchanged.
        return if (value.endsWith("Z") || value.contains("+")) {
            val utcFormatter = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ssZ",
                Locale.US,
            ).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }

            // "2024-01-01T10:00:00Z" becomes "+0000" first, which the "Z" pattern accepts, giving
            // 11:00 in Amsterdam.
            val date = utcFormatter.parse(normalizeUtcSuffix(value))
                ?: throw SerializationException("Cannot parse date: $value")
            DateTime.forInstant(date.time, defaultTimeZone)
        } else {
            // Without a zone marker the text is taken as already local, with no conversion.
            DateTime(value)
        }
    }
}

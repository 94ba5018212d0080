package nl.ns.vehicledetection.api.gson

import android.annotation.SuppressLint
import hirondelle.date4j.DateTime
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.TimeZone

/*
 * Converter class to convert a Iso8601 (UTC only) time listing to a date4j DateTime object.
 * The result is converted to the default (local) time zone.
 */
internal object Iso8601Converter {

    /**
     * Read once when the object loads, so later changes to the default zone are not seen here.
     */
    private val defaultTimeZone = TimeZone.getDefault()

    private fun normalizeUtcSuffix(utc: String): String {
        // Swaps every "Z" in the string, not just the trailing one, so the Z pattern letter sees a
        // numeric offset, e.g. "...09Z" becomes "...09+0000".
        return if (utc.endsWith("Z")) utc.replace("Z", "+0000") else utc
    }

    @SuppressLint("SimpleDateFormat")
    fun fromUtcToLocalDateTime(utc: String?): DateTime? {
        if (utc.isNullOrEmpty()) {
            return null
        }

        // Built per call because SimpleDateFormat is not thread-safe; parsing happens in UTC.
        val dateFormatter =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").apply {
                timeZone =
                    TimeZone.getTimeZone("UTC")
            }

        try {
            // Null or empty input and unparsable text all yield null instead of throwing.
            return DateTime.forInstant(
                dateFormatter.parse(normalizeUtcSuffix(utc))?.time ?: return null,
                defaultTimeZone
            )
        } catch (e: ParseException) {
            return null
        }
    }
}

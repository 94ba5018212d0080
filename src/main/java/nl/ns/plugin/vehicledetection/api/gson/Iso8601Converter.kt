/*
 * Parses an ISO-8601 timestamp as UTC and converts that instant into a DateTime in the device's
 * default zone. Null, empty or unparsable input returns null.
 */
package nl.ns.plugin.vehicledetection.api.gson

import android.annotation.SuppressLint

import hirondelle.date4j.DateTime

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.TimeZone

/**
 * Turns a trailing Z into +0000 so the Z pattern can parse it, for example 2020-01-01T10:00:00Z
 * becomes 2020-01-01T10:00:00+0000.
 */
private fun normalizeUtcSuffix(utc: String) = if (utc.endsWith("Z")) {
    utc.replace("Z", "+0000")
} else {
    utc
}

internal object Iso8601Converter {
    /**
     * Read once, when the object is first used, so later changes to the default zone are not
     * picked up.
     */
    private val defaultTimeZone = TimeZone.getDefault()

    @SuppressLint("SimpleDateFormat")
    fun fromUtcToLocalDateTime(utc: String?): DateTime? {
        if (utc.isNullOrEmpty()) {
            return null
        }

        val isoDateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }

        try {
            return DateTime.forInstant(
                (isoDateFormat.parse(normalizeUtcSuffix(utc)) ?: return null).time,
                defaultTimeZone
            )
        } catch (e: ParseException) {
            return null
        }
    }
}

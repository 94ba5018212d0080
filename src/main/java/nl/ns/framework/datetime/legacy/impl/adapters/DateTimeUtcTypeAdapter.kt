/*
 * Gson adapter that reads ISO strings into date4j DateTime through the injected Iso8601Converter.
 * It writes values back as full UTC text when a time is present and as a plain date otherwise.
 */
package nl.ns.framework.datetime.legacy.impl.adapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import hirondelle.date4j.DateTime
import nl.ns.framework.datetime.legacy.Iso8601Converter

/**
 * This type adapter is based on hirondelle DateTime
 */
@Deprecated(
    "This class is based on Hirondelle DateTime, which we don't want to use anymore in the project. Use ZonedDateTime or LocalDate based logic",
)
class DateTimeUtcTypeAdapter(private val iso8601Converter: Iso8601Converter) :
    TypeAdapter<DateTime?>() {
    override fun read(`in`: JsonReader): DateTime? {
        // A JSON null must be consumed with nextNull, or the reader stays on that token, and the
        // result is null.
        if (`in`.peek() == JsonToken.NULL) {
            `in`.nextNull()
            return null
        }
        val utcString = `in`.nextString()
        return if (utcString == null || utcString.isEmpty()) {
            null
        } else {
            iso8601Converter.fromUtcToLocalDateTime(utcString)
        }
    }

    override fun write(out: JsonWriter, value: DateTime?) {
        val dateAsText: String = when {
            // Null is written as an empty string, not as JSON null, and read turns that empty
            // string back into null.
            value == null -> {
                ""
            }
            value.hasHourMinuteSecond() -> {
                iso8601Converter.toUtcString(value)
            }
            else -> {
                value.format("YYYY-MM-DD")
            }
        }
        out.value(dateAsText)
    }
}

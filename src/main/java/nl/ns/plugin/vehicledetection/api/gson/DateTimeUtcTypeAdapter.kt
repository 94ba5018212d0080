/*
 * Gson adapter for DateTime. Writing formats the value and appends the CET offset. Reading passes
 * non-empty strings to Iso8601Converter, which turns them into a local DateTime.
 */
package nl.ns.plugin.vehicledetection.api.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import hirondelle.date4j.DateTime

import java.util.TimeZone

internal class DateTimeUtcTypeAdapter : TypeAdapter<DateTime>() {
    override fun write(out: JsonWriter, value: DateTime?) {
        out.value(value?.let {
            val timeZone = TimeZone.getTimeZone("CET")
            // CET offset in whole hours (3600000 ms per hour)
            it.format("YYYY-MM-DD|T|hh:mm:ss") + when (timeZone.getOffset(it.getMilliseconds(timeZone)) / 3600000) {
                // An offset of one hour appends +01:00 and two hours appends +02:00; any other
                // offset appends nothing.
                1 -> "+01:00"
                2 -> "+02:00"
                else -> ""
            }
        })
    }

    override fun read(reader: JsonReader): DateTime? =
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            null
        } else {
            reader.nextString()
                ?.takeIf { it.isNotEmpty() }
                ?.let { Iso8601Converter.fromUtcToLocalDateTime(it) }
        }
}

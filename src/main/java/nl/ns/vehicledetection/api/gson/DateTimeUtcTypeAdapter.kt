/*
 * Converts date4j DateTime values for Gson. Reading goes through Iso8601Converter, and writing
 * gives the local wall-clock time plus a CET or CEST offset.
 */
package nl.ns.vehicledetection.api.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import hirondelle.date4j.DateTime
import java.util.TimeZone

/**
 * Reads UTC ISO 8601 strings as local date4j DateTimes and writes DateTimes with a CET offset.
 */
internal class DateTimeUtcTypeAdapter : TypeAdapter<DateTime>() {

    override fun read(reader: JsonReader): DateTime? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }

        val date = reader.nextString()

        // An empty string gives null, just as a JSON null does.
        if (date.isNullOrEmpty()) {
            return null
        }

        return Iso8601Converter.fromUtcToLocalDateTime(date)
    }

    override fun write(out: JsonWriter, value: DateTime?) {

        if (value == null) {
            out.value(null as String?)
            return
        }

        val cet: TimeZone = TimeZone.getTimeZone("CET")
        // The value is read as CET wall-clock time and its offset is cut to whole hours, e.g. a
        // winter value gives 3600000 ms / 3600000 = 1.
        val offsetHours = (cet.getOffset(value.getMilliseconds(cet))) / (60 * 60 * 1000)

        // Any other hour count leaves the suffix empty, so the string is written without a zone.
        val offset = when (offsetHours) {
            2 -> "+02:00"
            1 -> "+01:00"
            else -> ""
        }

        val formatted = value.format("YYYY-MM-DD|T|hh:mm:ss")

        out.value("$formatted$offset")
    }
}

/*
 * Gson adapter for date4j DateTime values that reads text in the yyyy-MM-dd HH:mm:ss pattern,
 * using the device's default locale and time zone, and writes values with date4j's own pattern;
 * JSON null, empty strings and unparseable text all read as null.
 */
package nl.ns.android.util.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import hirondelle.date4j.DateTime
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class HirondelleDateTimeTypeAdapter : TypeAdapter<DateTime>() {
    @Suppress("TooGenericExceptionCaught")
    override fun read(reader: JsonReader): DateTime? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }

        val value = reader.nextString()
        return if (value.isNullOrEmpty()) {
            null
        } else {
            try {
                val simpleDateFormat = SimpleDateFormat(simpleDateFormat, Locale.getDefault())
                val parsed: Date?
                parsed = simpleDateFormat.parse(value)
                // SimpleDateFormat.parse(String) either returns a Date or throws ParseException,
                // so the !! holds here.
                DateTime.forInstant(parsed!!.time, TimeZone.getDefault())
            } catch (e: ParseException) {
                null
            }
        }
    }

    override fun write(out: JsonWriter, value: DateTime?) {
        out.value(value?.format(dateFormat))
    }

    companion object {
        private const val simpleDateFormat = "yyyy-MM-dd HH:mm:ss"
        /**
         * These are date4j format tokens, not SimpleDateFormat ones, which is why the two
         * constants differ; a null DateTime is written as JSON null.
         */
        private const val dateFormat = "YYYY-MM-DD hh:mm:ss"
    }
}

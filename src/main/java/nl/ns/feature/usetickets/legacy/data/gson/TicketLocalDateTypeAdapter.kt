/*
 * Converts LocalDate values to and from JSON strings for Gson. Reading tries the ISO yyyy-MM-dd
 * form first and retries with dd-MM-yyyy, while writing always emits ISO. A date read in the
 * day-first form is therefore written back in ISO form.
 */
package nl.ns.feature.usetickets.legacy.data.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class TicketLocalDateTypeAdapter : JsonDeserializer<LocalDate>, JsonSerializer<LocalDate> {

    companion object {
        private val isoFormatter = DateTimeFormatter.ISO_LOCAL_DATE
        private val dayMonthYearFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy")
    }

    // Accepts ISO dates and falls back to the dd-MM-yyyy form.
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): LocalDate? = json?.let { jsonElement ->
        try {
            LocalDate.parse(jsonElement.asString, isoFormatter)
        } catch (e: Exception) {
            // Any failure of the ISO attempt lands here, not only a parse error. If this second
            // parse fails too, its exception goes on to Gson.
            LocalDate.parse(jsonElement.asString, dayMonthYearFormatter)
        }
    }

    override fun serialize(
        src: LocalDate?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?,
    ): JsonElement = JsonPrimitive(isoFormatter.format(src))
}

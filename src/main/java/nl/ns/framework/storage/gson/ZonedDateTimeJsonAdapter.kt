/*
 * Converts ZonedDateTime values to and from JSON strings for Gson using the ISO zoned date-time
 * format, so text written by serialize is in the form deserialize reads.
 */
package nl.ns.framework.storage.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import nl.ns.framework.json.JsonClass

@JsonClass
class ZonedDateTimeJsonAdapter :
    JsonSerializer<ZonedDateTime>,
    JsonDeserializer<ZonedDateTime> {

    /**
     * Shared by both directions so output keeps the offset and zone id in the shape parse expects.
     */
    private val formatter: DateTimeFormatter = DateTimeFormatter.ISO_ZONED_DATE_TIME

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ZonedDateTime {
        // Text that does not match the ISO zoned pattern makes parse throw DateTimeParseException.
        return ZonedDateTime.parse(json?.asString, formatter)
    }

    override fun serialize(
        src: ZonedDateTime?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return JsonPrimitive(src?.format(formatter))
    }
}

/*
 * Gson adapter that writes and reads ZonedDateTime as text in one fixed pattern; ReisInfoApiConfig
 * registers it for every ZonedDateTime field.
 */
package nl.ns.lib.departures.data.api.info.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class DepartureArrivalSerializerGsonAdapter :
    JsonSerializer<ZonedDateTime>,
    JsonDeserializer<ZonedDateTime> {

    /**
     * The pattern letter Z reads and writes the offset with no colon, such as +0100, and leaves
     * out fractional seconds.
     */
    private val formatter: DateTimeFormatter = DateTimeFormatter
        .ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")


    override fun serialize(src: ZonedDateTime?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return JsonPrimitive(src?.format(formatter))
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ZonedDateTime {
        // The pattern holds an offset but no region id, so the parsed value's zone is that fixed
        // offset.
        return ZonedDateTime.parse(json?.asString, formatter)
    }
}

/*
 * A Gson serializer and deserializer pair for LocalDate, meant to be registered on a Gson builder.
 */
package nl.ns.framework.json.serialization.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.time.LocalDate

/**
 * Reads and writes a LocalDate as an ISO date such as "2024-01-31"; JSON null stays null.
 */
class LocalDateGsonAdapter : JsonSerializer<LocalDate>, JsonDeserializer<LocalDate> {

    /**
     * A string not in ISO form, such as "31-01-2024", makes LocalDate.parse throw
     * DateTimeParseException, and this code does not catch it.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): LocalDate? =
        if (json == null || json.isJsonNull) null else LocalDate.parse(json.asString)

    /**
     * toString gives the ISO form, so a date written here reads back unchanged.
     */
    override fun serialize(src: LocalDate?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement =
        if (src == null) JsonNull.INSTANCE else JsonPrimitive(src.toString())
}

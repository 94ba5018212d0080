/*
 * Registered with Gson, it turns a JSON place type into PlaceType through fromCode.
 */
package nl.ns.lib.places.data.api

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import nl.ns.lib.places.model.PlaceType

/**
 * Reads a place type from its code; an unknown or non-text code gives the type fromCode falls back
 * to.
 */
internal class TypeDeserializer : JsonDeserializer<PlaceType> {
    /**
     * A number such as 3 is read as the text "3"; an object or array is passed on as an empty
     * code.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): PlaceType =
        PlaceType.fromCode(if (json.isJsonPrimitive) json.asString else "")
}

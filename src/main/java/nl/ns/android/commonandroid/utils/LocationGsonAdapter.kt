/*
 * Writes any Location subtype as a wrapper object holding the runtime class's canonical name and
 * the serialized body, and reads it back by loading that class by name and deserializing the body
 * as it. Reading only works on JSON written with the same two keys from the companion object.
 */
package nl.ns.android.commonandroid.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import nl.ns.component.legacy.commonandroid.stations.models.Location
import timber.log.Timber

class LocationGsonAdapter: JsonSerializer<Location>,
    JsonDeserializer<Location> {

        @Throws(JsonParseException::class)
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext,
        ): Location = json.run {
            val location = asJsonObject
            // The CLASSNAME value must be a string primitive; if the key is absent or holds an
            // object, the cast fails before any class lookup.
            val prim = location[CLASSNAME] as JsonPrimitive
            val className = prim.asString
            val klass = try {
                Class.forName(className)
            } catch (e: ClassNotFoundException) {
                Timber.e(e, "Error parsing JSON")
                throw JsonParseException(e.message)
            }
            // The body is deserialized as the loaded class, so the stored name, not typeOfT,
            // decides which subtype comes back.
            context.deserialize(location[INSTANCE], klass)
        }

        override fun serialize(
            src: Location,
            typeOfSrc: Type,
            context: JsonSerializationContext,
        ): JsonObject = JsonObject().apply {
            addProperty(CLASSNAME, src.javaClass.canonicalName)
            add(INSTANCE, context.serialize(src))
        }


        private companion object {
            const val CLASSNAME = "CLASSNAME"
            const val INSTANCE = "INSTANCE"
        }
}

/*
 * Defines a URL rewrite hook for web flows and a Gson adapter that writes each interceptor as an
 * object holding its concrete class name and its serialized data. Reading it back loads that class
 * by name and deserializes the data as that type, so the exact implementation is restored.
 */
package nl.ns.component.navigation.arguments.webflow

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.io.Serializable
import java.lang.reflect.Type

public interface CustomUrlInterceptor : Serializable {
    public fun onIntercept(url: String): String

    // Stores the concrete class name next to the data so interceptors can be restored polymorphically.
    public class Serializer : JsonSerializer<CustomUrlInterceptor>, JsonDeserializer<CustomUrlInterceptor> {
        public companion object {}
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): CustomUrlInterceptor {
            val jo = json.asJsonObject
            // A missing `CLASSNAME` makes this cast fail, and a name that cannot be loaded makes
            // `Class.forName` throw `ClassNotFoundException`.
            val clazz = Class.forName((jo["CLASSNAME"] as JsonPrimitive).asString)
            // Deserializing against the loaded class rather than the interface lets Gson build the
            // concrete implementation; the cast below throws if that class does not implement the
            // interface.
            val data = context.deserialize<Any>(jo["DATA"], clazz)
            return data as CustomUrlInterceptor
        }

        override fun serialize(
            src: CustomUrlInterceptor,
            typeOfSrc: Type,
            context: JsonSerializationContext
        ): JsonElement {
            val jo = JsonObject()
            val klass = src::class
            jo.addProperty("CLASSNAME", klass.java.name)
            // The payload is serialized from the runtime object, so the fields of the concrete
            // class are written.
            jo.add("DATA", context.serialize(src))
            return jo
        }
    }
}

package nl.ns.component.webflow

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.io.Serializable
import java.lang.reflect.Type

/**
 * Interceptor for URLs triggered from a web flow
 */
interface CustomUrlInterceptor : Serializable {
    /**
     * Called when the given [url] is triggered from a web flow
     *
     * @param url url to handle
     * @return url to continue with
     */
    fun onIntercept(url: String): String

    /**
     * Stores the implementing class name next to its data so the concrete interceptor
     * can be restored on deserialization.
     */
    class Serializer : JsonSerializer<CustomUrlInterceptor>,
        JsonDeserializer<CustomUrlInterceptor> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): CustomUrlInterceptor {
            val jsonObject = json.asJsonObject
            // CLASSNAME must name a class that is on the classpath and implements
            // CustomUrlInterceptor; otherwise Class.forName or the cast below throws.
            val clazz = Class.forName((jsonObject["CLASSNAME"] as JsonPrimitive).asString)
            // DATA is read as the concrete class, not the interface, so its own fields are
            // restored rather than this deserializer being called again.
            return context.deserialize<CustomUrlInterceptor>(
                jsonObject["DATA"],
                clazz as Type
            ) as CustomUrlInterceptor
        }

        override fun serialize(
            src: CustomUrlInterceptor,
            typeOfSrc: Type,
            context: JsonSerializationContext
        ): JsonElement {
            return JsonObject().apply {
                // The binary name is stored, so nested and anonymous classes can be loaded again
                // by Class.forName.
                addProperty("CLASSNAME", src::class.java.name)
                // Uses the runtime class of src, so the subclass fields are written without this
                // serializer recursing into itself.
                add("DATA", context.serialize(src))
            }
        }

        companion object
    }
}

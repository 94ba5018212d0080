/*
 * Gson deserializer for date4j DateTime that first tries Gson's reflective mapping and, if that
 * throws, rebuilds the value from the object's member values.
 */
package nl.ns.framework.datetime.impl.adapters

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import hirondelle.date4j.DateTime
import java.lang.reflect.Type

internal class LegacyDateTimeAdapterDeserializer(
    private val gson: Gson = Gson(),
) : JsonDeserializer<DateTime> {
    override fun deserialize(
        jsonElement: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): DateTime? {
        if (jsonElement == null) return null

        // Called outside the try, so a non-object element throws to the caller.
        val jsonObj = jsonElement.asJsonObject

        try {
            return gson.fromJson(jsonObj, DateTime::class.java)
        } catch (e: Exception) {
            val list = mutableListOf<String>()

            // Values are gathered in the object's key order and later parsed with toInt.
            for (member: String in jsonObj.keySet()) {
                val intString = jsonObj.get(member).toString()
                list.add(intString)
            }

            // Uses the first five values and zeros the last two fields; fewer than five members
            // throw.
            return DateTime(
                list[0].toInt(),
                list[1].toInt(),
                list[2].toInt(),
                list[3].toInt(),
                list[4].toInt(),
                0,
                0,
            )
        }
    }
}

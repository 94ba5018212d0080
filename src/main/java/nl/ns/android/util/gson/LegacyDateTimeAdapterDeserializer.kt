package nl.ns.android.util.gson

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import hirondelle.date4j.DateTime
import java.lang.reflect.Type

/**
 * Deserializes a [DateTime] with Gson. When that fails, the value is treated as a legacy object whose
 * field values are, in order, year, month, day, hour and minute, and the [DateTime] is built from those.
 */
class LegacyDateTimeAdapterDeserializer(private val gson: Gson = Gson()) : JsonDeserializer<DateTime> {
    override fun deserialize(jsonElement: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): DateTime? {
        return if (jsonElement == null) {
            null
        } else {
            // asJsonObject throws for arrays or primitives before the fallback is reached, so only
            // object input gets the legacy path.
            val jsonObject = jsonElement.asJsonObject
            try {
                gson.fromJson(jsonObject, DateTime::class.java)
            } catch (e: Exception) {
                // Legacy date format (year, month, day, hour, minute)
                val dateTimeStr = ArrayList<String>()
                // Values are read in key order, so the first five keys must be year, month, day,
                // hour and minute; fewer than five throws IndexOutOfBounds.
                for (key in jsonObject.keySet()) {
                    // toString keeps JSON quoting, so a string value like "2020" fails parseInt;
                    // only numeric values parse.
                    dateTimeStr.add(jsonObject.get(key).toString())
                }
                val year = Integer.parseInt(dateTimeStr[0])
                val month = Integer.parseInt(dateTimeStr[1])
                val day = Integer.parseInt(dateTimeStr[2])
                val hour = Integer.parseInt(dateTimeStr[3])
                val minute = Integer.parseInt(dateTimeStr[4])
                val second = 0
                val nanoseconds = 0
                DateTime(year, month, day, hour, minute, second, nanoseconds)
            }

        }
    }
}

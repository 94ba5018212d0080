/*
 * Converts date4j DateTime values to and from JSON strings for Gson. Reading hands the raw string
 * to the DateTime constructor, and writing picks a date-only or date-time pattern.
 */
package nl.ns.framework.datetime.legacy.impl.adapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import hirondelle.date4j.DateTime;

import java.lang.reflect.Type;

@Deprecated
public final class DateTimeGsonAdapter implements JsonSerializer<DateTime>, JsonDeserializer<DateTime> {

    @Override
    public DateTime deserialize(JsonElement json, Type pTypeOfT, JsonDeserializationContext pContext) {
        // A missing or JSON-null element gives a null DateTime.
        if (json == null || json.isJsonNull()) {
            return null;
        } else {
            return new DateTime(json.getAsString());
        }
    }

    @Override
    public JsonElement serialize(DateTime src, Type typeOfSrc, JsonSerializationContext context) {
        if (src == null) {
            return new JsonPrimitive("");
        }
        // A value without a full hour, minute and second part is written with its date only.
        final String dateTimeFormat = src.hasHourMinuteSecond() ? "YYYY-MM-DD hh:mm:ss" : "YYYY-MM-DD";

        return new JsonPrimitive(src.format(dateTimeFormat));
    }
}

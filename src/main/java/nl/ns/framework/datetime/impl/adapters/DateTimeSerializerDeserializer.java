/*
 * Converts date4j DateTime values to and from JSON strings for Gson. It writes a date-and-time
 * pattern when the value carries hour, minute and second, and a date-only pattern otherwise.
 */
package nl.ns.framework.datetime.impl.adapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import hirondelle.date4j.DateTime;

import java.lang.reflect.Type;

public final class DateTimeSerializerDeserializer implements JsonSerializer<DateTime>, JsonDeserializer<DateTime> {

    @Override
    public DateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // A missing element and JSON null both yield null; any other element is read as a string
        // and parsed by the DateTime constructor.
        return json == null || json.isJsonNull() ? null : new DateTime(json.getAsString());
    }

    @Override
    public JsonElement serialize(DateTime src, Type typeOfSrc, JsonSerializationContext context) {
        // A null value is written as an empty JSON string, not as JSON null.
        if (src == null) {
            return new JsonPrimitive("");
        }

        String format = src.hasHourMinuteSecond() ? "YYYY-MM-DD hh:mm:ss" : "YYYY-MM-DD";
        return new JsonPrimitive(src.format(format));
    }
}

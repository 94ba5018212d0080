/*
 * Converts date4j DateTime to and from JSON strings for Gson, reading with the DateTime string
 * constructor and writing with date4j format patterns.
 */
package nl.ns.android.util.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import hirondelle.date4j.DateTime;

import java.lang.reflect.Type;

public final class DateTimeSerializerDeserializer implements JsonSerializer<DateTime>, JsonDeserializer<DateTime> {

    public DateTime deserialize(JsonElement json, Type typeOfSrc, JsonDeserializationContext context) {
        // JSON null reads back as null, and any other element is passed to date4j as its string
        // form.
        return json == null || json.isJsonNull() ? null : new DateTime(json.getAsString());
    }

    public JsonElement serialize(DateTime date, Type type, JsonSerializationContext context) {
        if (date == null) {
            // A null date is written as an empty string, not as JSON null.
            return new JsonPrimitive("");
        } else {
            // A date without a full time writes only the date, e.g. "2020-01-02"; otherwise the
            // output looks like "2020-01-02 03:04:05".
            String pattern = date.hasHourMinuteSecond() ? "YYYY-MM-DD hh:mm:ss" : "YYYY-MM-DD";
            return new JsonPrimitive(date.format(pattern));
        }
    }
}

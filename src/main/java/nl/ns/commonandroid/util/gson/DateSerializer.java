/*
 * Gson serializer that writes a Date as day-month-year text with a 24-hour time in the default
 * time zone, and writes an empty string for a null Date.
 */
package nl.ns.commonandroid.util.gson;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateSerializer implements JsonSerializer<Date> {
    public static final String DATE_TIME_FORMAT = "dd-MM-yyyy HH:mm:ss";

    @Override
    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
        if (src != null) {
            // The output has seconds but no zone, and DateDeserializer's shorter pattern reads
            // back only its date part.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_TIME_FORMAT);
            return new JsonPrimitive(simpleDateFormat.format(src));
        }
        return new JsonPrimitive("");
    }
}

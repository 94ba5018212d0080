/*
 * Gson deserializer that turns a JSON string into a date4j DateTime. It first reads a UTC
 * timestamp ending in a literal Z and moves it into the device default time zone. If that fails,
 * it lets DateTime take the text itself, and returns null when that also throws.
 */
package nl.ns.commonandroid.util.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import hirondelle.date4j.DateTime;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class DateTimeDeserializer implements JsonDeserializer<DateTime> {

    @Override
    public DateTime deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        // The date is parsed as a UTC date, so UTC is set for parsing the date
        final DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        try {
            // The quoted Z is only matched as text, so UTC must be set here or the time would be
            // read in the default zone.
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            // forInstant turns the UTC milliseconds into local fields, so 12:00Z in a +02:00 zone
            // becomes 14:00.
            return DateTime.forInstant(simpleDateFormat.parse(jsonElement.getAsString()).getTime(), TimeZone.getDefault());
        } catch (ParseException e) {
            try {
                // Any exception thrown while constructing the DateTime gives null.
                return new DateTime(jsonElement.getAsString());
            } catch (Exception ee) {
                return null;
            }
        }
    }
}

package nl.ns.commonandroid.util.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import hirondelle.date4j.DateTime;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class DateTimeSerializerDeserializer implements JsonSerializer<DateTime>, JsonDeserializer<DateTime> {

    private static final String TAG = "DateTimeSerializerDeserializer";

    /**
     * Used only by serialize; deserialize always parses the fixed UTC pattern.
     */
    public String pattern = "yyyy-MM-dd'T'HH:mm:ss'Z'";

    public DateTimeSerializerDeserializer() {
    }

    public DateTimeSerializerDeserializer(String pattern) {
        this.pattern = pattern;
    }

    @Override
    public DateTime deserialize(final JsonElement jsonElement, final Type type, final JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        // The date is parsed as a UTC date, so UTC is set for parsing the date
        final DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        try {
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            // Converts the parsed UTC instant into a DateTime in the device's default time zone.
            return DateTime.forInstant(simpleDateFormat.parse(jsonElement.getAsString()).getTime(), TimeZone.getDefault());
        } catch (ParseException e) {
            try {
                // Fallback for text that is not in the UTC pattern; if the DateTime constructor
                // fails too, null is returned.
                return new DateTime(jsonElement.getAsString());
            } catch (Exception ee) {
                return null;
            }
        }
    }

    @Override
    public JsonElement serialize(final DateTime src, final Type typeOfSrc, final JsonSerializationContext context) {
        if (src == null) {
            return new JsonPrimitive("");
        }
        final Date date = new Date();
        // The DateTime is read as being in the default zone, which reverses the conversion done in
        // deserialize.
        date.setTime(src.getMilliseconds(TimeZone.getDefault()));

        // When the pattern carries a literal 'Z' marker, the date is formatted in UTC so that
        // deserialize reads it back as the same instant; other patterns keep the default zone.
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        if (pattern.contains("'Z'")) {
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        return new JsonPrimitive(simpleDateFormat.format(date));
    }
}

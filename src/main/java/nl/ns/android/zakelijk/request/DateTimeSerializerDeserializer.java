/*
 * Gson adapter converting date4j DateTime values to and from day-first strings with a numeric
 * offset, such as 23-09-2018T00:45:29+0200. Reading yields the parsed instant in the device's
 * default time zone; writing appends that zone's offset.
 */
package nl.ns.android.zakelijk.request;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import hirondelle.date4j.DateTime;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import nl.ns.android.util.DateTimeUtil;

import timber.log.Timber;

public final class DateTimeSerializerDeserializer implements JsonSerializer<DateTime>, JsonDeserializer<DateTime> {


    @Override
    public DateTime deserialize(JsonElement element, Type type, JsonDeserializationContext jdc)
            {
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy'T'HH:mm:ssZ", Locale.US);
        try {
            final Date parsedDate = format.parse(element.getAsString());
            // The instant is re-expressed in the device zone, e.g. 10:00+0000 becomes 12:00 at
            // +0200.
            return parsedDate != null ? DateTime.forInstant(parsedDate.getTime(), TimeZone.getDefault()) : null;
        } catch (ParseException e) {
            // Unparseable text is logged and read as null instead of failing the whole parse.
            Timber.d("Cannot parse: %s", element.getAsString());
            return null;
        }
    }

    @Override
    public JsonElement serialize(DateTime src, Type typeOfSrc, JsonSerializationContext context) {

        // An empty string cannot be parsed, so deserialize reads it back as null.
        if(src == null) {
            return new JsonPrimitive("");
        }

        // Appends the device time zone's offset at the value's own date, in the same form the
        // deserializer reads, e.g. +0200.
        String offset = new SimpleDateFormat("Z", Locale.US).format(new Date(src.getMilliseconds(TimeZone.getDefault())));
        return new JsonPrimitive(src.format("DD-MM-YYYY|T|hh:mm:ss") + offset);
    }

}

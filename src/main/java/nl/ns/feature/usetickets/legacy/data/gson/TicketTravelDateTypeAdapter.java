/*
 * Gson adapter for TravelDate that reads a date string in either year-first or day-first order. It
 * picks the pattern from the position of the first dash and reduces the parsed value to a date
 * without time; serialization always writes day-first.
 */
package nl.ns.feature.usetickets.legacy.data.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import hirondelle.date4j.DateTime;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import nl.ns.component.common.legacy.ui.util.StringUtil;
import nl.ns.lib.usetickets.legacy.domain.model.TravelDate;

/**
 * Handles travel dates given either as yyyy-MM-dd or as dd-MM-yyyy.
 *
 */
@SuppressWarnings("java:S1694")
public class TicketTravelDateTypeAdapter implements JsonSerializer<TravelDate>, JsonDeserializer<TravelDate> {

    /**
     * A dash at index 4 means a four-digit year comes first, as in "2021-03-15". Any other
     * position, including no dash at all, selects the day-first pattern, as for "15-03-2021".
     */
    private String detectDatePattern(String timeString) {
        int indexOfDash = timeString.indexOf("-");
        return indexOfDash == 4 ? "yyyy-MM-dd" : "dd-MM-yyyy";
    }

    @Override
    public TravelDate deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        String time = json.getAsString();

        if (StringUtil.isNullOrEmpty(time)) {
            return null;
        }

        String dateFormat = detectDatePattern(time);
        DateFormat format = new SimpleDateFormat(dateFormat, Locale.getDefault());
        try {
            // Parsing and the conversion below both use the default time zone, so the year, month
            // and day come back as written in the string.
            Date date = format.parse(time);
            DateTime yearMonthDay = DateTime.forInstant(date.getTime(), TimeZone.getDefault());
            return new TravelDate(DateTime.forDateOnly(yearMonthDay.getYear(), yearMonthDay.getMonth(), yearMonthDay.getDay()));
        } catch (ParseException e) {
            // A string that does not match the chosen pattern gives null instead of an exception.
            return null;
        }
    }

    @Override
    public JsonElement serialize(TravelDate src, Type typeOfSrc, JsonSerializationContext context) {
        if (src != null) {
            // Output is always day-first, so "2021-03-15" read in is written back as "15-03-2021".
            return new JsonPrimitive(src.getDateTime().format("DD-MM-YYYY"));
        }
        return null;
    }
}

/*
 * Converts a ticket's travel date between a JSON string and a date-only TravelDate. Reading
 * accepts both year-first and day-first dash-separated text and keeps only year, month and day.
 * Writing always emits the day-first form.
 */
package nl.ns.android.mobiletickets.domain.gson;

import androidx.annotation.NonNull;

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
import java.util.TimeZone;

import nl.ns.android.mobiletickets.domain.TravelDate;
import nl.ns.component.common.legacy.ui.util.StringUtil;

public class TicketTravelDateTypeAdapter implements JsonSerializer<TravelDate>, JsonDeserializer<TravelDate> {

    private static final String DATE_PART_SEPARATOR = "-";

    @NonNull
    private String getPattern(String dateStr) {
        // A dash at index 4 means a four-digit year comes first, so "2021-04-12" picks yyyy-MM-dd.
        // In "12-04-2021" the first dash is at index 2, so it picks dd-MM-yyyy.
        return dateStr.indexOf(DATE_PART_SEPARATOR) == 4 ? "yyyy-MM-dd" : "dd-MM-yyyy";
    }

    @Override
    public TravelDate deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        String dateTimeStr = jsonElement.getAsString();

        if (StringUtil.isNullOrEmpty(dateTimeStr)) {
            return null;
        }

        // A new formatter is made on every call because SimpleDateFormat keeps mutable parse state
        // and must not be shared across threads.
        DateFormat dateFormat = new SimpleDateFormat(getPattern(dateTimeStr));

        try {
            // Parsing and forInstant both use the default time zone, so the calendar date typed in
            // the text comes back unchanged before the time part is dropped.
            DateTime dateTime = DateTime.forInstant(dateFormat.parse(dateTimeStr).getTime(), TimeZone.getDefault());
            return new TravelDate(DateTime.forDateOnly(dateTime.getYear(), dateTime.getMonth(), dateTime.getDay()));
        } catch (ParseException pe) {
            return null;
        }
    }

    @Override
    public JsonElement serialize(TravelDate date, Type type, JsonSerializationContext jsonSerializationContext) {
        return date != null ? new JsonPrimitive(date.getDateTime().format("DD-MM-YYYY")) : null;
    }
}

/*
 * Converts ticket date-times between JSON strings and date4j DateTime values for Gson. Reading
 * drops any trailing offset after the last plus sign and parses the remaining local date-time
 * text. Writing emits a date and a time joined by a literal T, with no offset.
 */
package nl.ns.android.mobiletickets.domain.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import hirondelle.date4j.DateTime;

import java.lang.reflect.Type;

import nl.ns.component.common.legacy.ui.util.StringUtil;

public class TicketDateTimeTypeAdapter implements JsonDeserializer<DateTime>, JsonSerializer<DateTime> {

    private static final String OFFSET_SEPARATOR = "+";

    @Override
    public DateTime deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        String dateTimeStr = jsonElement.getAsString();

        if (StringUtil.isNullOrEmpty(dateTimeStr)) {
            return null;
        }

        // For "2021-04-12T08:30:00+02:00" the last plus is at index 19, so only
        // "2021-04-12T08:30:00" reaches the DateTime constructor.
        int offsetIndex = dateTimeStr.lastIndexOf(OFFSET_SEPARATOR);

        if (offsetIndex != -1) {
            return new DateTime(dateTimeStr.substring(0, offsetIndex));
        } else {
            return new DateTime(dateTimeStr);
        }
    }

    @Override
    public JsonElement serialize(DateTime dateTime, Type type, JsonSerializationContext jsonSerializationContext) {
        return dateTime != null ? new JsonPrimitive(dateTime.format("YYYY-MM-DD|T|hh:mm:ss")) : null;
    }
}

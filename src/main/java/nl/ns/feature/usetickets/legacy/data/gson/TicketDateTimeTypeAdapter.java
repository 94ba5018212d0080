/*
 * Converts date4j DateTime values to and from JSON strings for Gson. deserialize drops any
 * trailing "+offset" part before parsing, and serialize writes a local date-time with no offset.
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

import nl.ns.component.common.legacy.ui.util.StringUtil;

/**
 * Handles the {@link DateTime} returned by this feature in a unified way.
 *
 */
public class TicketDateTimeTypeAdapter implements JsonDeserializer<DateTime>, JsonSerializer<DateTime> {

    private static final String TIME_ZONE_SIGN = "+";

    @Override
    public DateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        String time = json.getAsString();

        if (StringUtil.isNullOrEmpty(time)) {
            return null;
        }

        // The last "+" marks where an offset starts, so "2020-05-01T10:00:00+02:00" is parsed as
        // "2020-05-01T10:00:00"; a string without "+" is parsed whole.
        int index = time.lastIndexOf(TIME_ZONE_SIGN);
        if (index != -1) {
            return new DateTime(time.substring(0, index));
        }
        return new DateTime(time);
    }

    @Override
    public JsonElement serialize(DateTime src, Type typeOfSrc, JsonSerializationContext context) {
        if (src != null) {
            // The T between bars is literal text, giving output such as "2020-05-01T10:00:00".
            return new JsonPrimitive(src.format("YYYY-MM-DD|T|hh:mm:ss"));
        }
        return null;
    }
}

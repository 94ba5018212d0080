/*
 * Gson deserializer that reads a JSON timestamp string into a date4j DateTime by turning every T
 * into a space and removing every Z, so yyyy-MM-ddTHH:mm:ssZ becomes yyyy-MM-dd HH:mm:ss.
 */
package nl.ns.android.service.backendapis.common;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import hirondelle.date4j.DateTime;

import java.lang.reflect.Type;

public class CommonApiDateTimeDeserializer implements JsonDeserializer<DateTime> {
    @Override
    public DateTime deserialize(JsonElement jsonElement, Type typeOfT,
            JsonDeserializationContext context) throws JsonParseException {
        String string = jsonElement.getAsString();
        string = string.replace("T", " ");
        // Removing Z does not shift the time, so the result holds the same wall-clock values with
        // no zone.
        string = string.replace("Z", "");
        return new DateTime(string);
    }
}

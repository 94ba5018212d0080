/*
 * Lets Gson build a TripStatus from JSON by reading the element as a string code and passing it to
 * TripStatus.fromCode; typeOfT and context are not used.
 */
package nl.ns.android.service.backendapis.reisinfo.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import nl.ns.android.service.backendapis.reisinfo.domain.TripStatus;

public final class TripStatusDeserializer implements JsonDeserializer<TripStatus> {

    @Override
    public TripStatus deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        return TripStatus.fromCode(json.getAsString());
    }

}

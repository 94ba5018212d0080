/*
 * Lets Gson read a VehicleType from a JSON string by passing it to fromCode, so unrecognised codes
 * become UNKNOWN instead of failing.
 */
package nl.ns.android.activity.spoorkaart.service;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class VehicleTypeDeserializer implements JsonDeserializer<Vehicle.VehicleType> {

    @Override
    public Vehicle.VehicleType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return Vehicle.VehicleType.fromCode(json.getAsString());
    }
}

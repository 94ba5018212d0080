/*
 * Builds a GeometryResponse from a JSON object for Gson. An optional "type" string is mapped
 * through GeometryTypeResponse.Companion.fromCode, and an optional "coordinates" array of number
 * pairs becomes LatLng points in array order.
 */
package nl.ns.lib.btm.data.trip.response;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import nl.ns.framework.coordinates.LatLng;

public class GeometryDeserializer implements JsonDeserializer<GeometryResponse> {

    @Override
    public GeometryResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

        final GeometryResponse geometryResponse = new GeometryResponse();

        final JsonObject jsonObject = json.getAsJsonObject();

        // Each key is read only if present, so a missing key leaves that field of the new
        // GeometryResponse untouched.
        if (jsonObject.has("type")) {
            final String type = jsonObject.get("type").getAsString();
            geometryResponse.setType(GeometryTypeResponse.Companion.fromCode(type));
        }

        if (jsonObject.has("coordinates")) {
            final JsonArray jsonArray = jsonObject.get("coordinates").getAsJsonArray();
            parseCoordinates(geometryResponse, jsonArray);
        }
        return geometryResponse;
    }

    private void parseCoordinates(GeometryResponse geometryResponse, JsonArray jsonArray) {

        for (final JsonElement element : jsonArray) {
            final JsonArray coordinate = element.getAsJsonArray();
            // Each pair is read longitude first and latitude second, so [4.9, 52.37] becomes
            // LatLng(52.37, 4.9); any further entries in the pair are ignored.
            final double lon = coordinate.get(0).getAsDouble();
            final double lat = coordinate.get(1).getAsDouble();
            geometryResponse.addCoordinate(new LatLng(lat, lon));
        }
    }
}

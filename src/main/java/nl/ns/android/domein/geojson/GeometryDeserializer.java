/*
 * Gson deserializer that turns a GeoJSON-style geometry object into a Geometry. It reads an
 * optional "type" code and an optional flat "coordinates" array of positions, appending each
 * position in order as a LatLng. A key that is absent leaves the Geometry as its no-argument
 * constructor made it.
 */
package nl.ns.android.domein.geojson;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import nl.ns.lib.traindetails.data.model.feature.Geometry;
import nl.ns.lib.traindetails.data.model.feature.GeometryType;

public class GeometryDeserializer implements JsonDeserializer<Geometry> {
    /**
     * Each element must be an array of at least two numbers, because indexes 0 and 1 are read
     * directly. Positions arrive longitude first, so for [4.9, 52.37] this builds LatLng(52.37,
     * 4.9).
     */
    private void parseAndAddCoordinates(Geometry geom, JsonArray coordinates) {
        for (JsonElement jc: coordinates) {
            // Their LatLng is upside down:
            JsonArray latLng = jc.getAsJsonArray();
            double latitude = latLng.get(1).getAsDouble();
            double longitude = latLng.get(0).getAsDouble();
            geom.addCoordinate(new LatLng(latitude, longitude));
        }
    }
    @Override
    public Geometry deserialize(JsonElement je, Type type, JsonDeserializationContext jdc) {
        Geometry geometry = new Geometry();
        JsonObject p = je.getAsJsonObject();
        if(p.has("type")) {
            // The type string is resolved through the GeometryType lookup, so its matching rules
            // decide how an unrecognised code is handled.
            geometry.setType(GeometryType.Companion.fromCode(p.get("type").getAsString()));
        }
        if(p.has("coordinates")) {
            parseAndAddCoordinates(geometry, p.get("coordinates").getAsJsonArray());
        }
        return geometry;
    }
}

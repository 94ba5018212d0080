/*
 * Gson adapter that writes each Locatie as an object with two members: CLASSNAME holds the
 * canonical name of its runtime class and INSTANCE holds its serialized fields. It also reads that
 * shape back. Deserialize loads the named class and lets the context build INSTANCE as that
 * concrete class, so the subtype that was written is the subtype that comes back.
 */
package nl.ns.commonandroid.reisplanner.gson;

import android.util.Log;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import nl.ns.commonandroid.reisplanner.Locatie;

public class LocatieGsonAdapter
        implements JsonSerializer<Locatie>, JsonDeserializer<Locatie>
{

    private static final String TAG = LocatieGsonAdapter.class.getSimpleName();

    private static final String CLASSNAME = "CLASSNAME";
    private static final String INSTANCE = "INSTANCE";

    public Locatie deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException
    {

        JsonObject jsonObject = jsonElement.getAsJsonObject();
        // The input must be a JSON object with a string CLASSNAME member, which is the key
        // serialize writes.
        JsonPrimitive primitive = (JsonPrimitive) jsonObject.get(CLASSNAME);
        String className = primitive.getAsString();
        Class<?> clazz;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            // An unknown class name is logged and rethrown as JsonParseException, so Gson callers
            // see it as a parse failure.
            Log.e(TAG, "Error parsing JSON", e);
            throw new JsonParseException(e.getMessage());
        }

        return jsonDeserializationContext.deserialize(jsonObject.get(INSTANCE), clazz);
    }

    public JsonElement serialize(Locatie locatie, Type type, JsonSerializationContext jsonSerializationContext)
    {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(CLASSNAME, locatie.getClass().getCanonicalName());
        jsonObject.add(INSTANCE, jsonSerializationContext.serialize(locatie));
        return jsonObject;
    }

}

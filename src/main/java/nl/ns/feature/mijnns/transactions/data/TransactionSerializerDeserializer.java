/*
 * Deserializes polymorphic transaction JSON with Gson. deserialize reads the object's "@type"
 * string and resolves it to a class by name. It then hands the same JSON object back to the
 * context to be bound into that class. Serializing is not supported, and serialize always throws.
 */
package nl.ns.feature.mijnns.transactions.data;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import nl.ns.feature.mijnns.transactions.data.business.Transaction;

public class TransactionSerializerDeserializer implements JsonSerializer<Transaction>, JsonDeserializer<Transaction> {

    @Override
    public Transaction deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        // The value must be a JSON primitive. It becomes the simple class name appended to the
        // package prefix used in the lookup below.
        String type1 = ((JsonPrimitive) jsonObject.get("@type")).getAsString();
        Class<? extends Transaction> transactionClass;

        try {
            transactionClass = (Class<? extends Transaction>) Class.forName("nl.ns.android.domein.zakelijk.transactions." + type1);
        } catch (ClassNotFoundException e) {
            // An unknown type name reaches Gson as a JsonParseException carrying the lookup's
            // message, so callers see a parse failure rather than a reflection error.
            throw new JsonParseException(e.getMessage());
        }
        return jsonDeserializationContext.deserialize(jsonObject, transactionClass);
    }

    @Override
    public JsonElement serialize(Transaction transaction, Type type, JsonSerializationContext jsonSerializationContext) {
        throw new IllegalAccessError("De serialize method zou niet aangeroepen moeten worden.");
    }
}

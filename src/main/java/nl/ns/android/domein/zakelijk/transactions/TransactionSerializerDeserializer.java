package nl.ns.android.domein.zakelijk.transactions;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Serializer en deserializer voor {@link Transaction}. Hierdoor kunnen we polymorphism toepassen op deze klasse en kan gebruik worden gemaakt van subklasses.
 */
public class TransactionSerializerDeserializer implements JsonSerializer<Transaction>, JsonDeserializer<Transaction> {

    /** Naam van het class-attribuut in de JSON. */
    private static final String CLASSNAME = "@type";

    /** De package waarin de transacties zich bevinden. */
    private static final String PACKAGENAME = "nl.ns.android.domein.zakelijk.transactions.";

    @Override
    public Transaction deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
        final JsonObject jsonObject = json.getAsJsonObject();
        // Throws if "@type" is absent or is not a primitive, since get returns null and the cast
        // fails.
        final String transportTypeName = ((JsonPrimitive) jsonObject.get(CLASSNAME)).getAsString();
        final Class<?> transportType;

        try {
            // The type name is appended to this package, so only classes in this package resolve,
            // e.g. "@type":"Foo" loads nl.ns.android.domein.zakelijk.transactions.Foo.
            transportType = Class.forName(PACKAGENAME + transportTypeName);
        } catch (ClassNotFoundException e) {
            // Only the message is kept; the original exception is not attached as the cause.
            throw new JsonParseException(e.getMessage());
        }

        // If the chosen class is this adapter's own target type again, Gson would call back into
        // this method.
        return context.deserialize(jsonObject, transportType);
    }

    /**
     * Serializing is not supported; any call throws.
     */
    @Override
    public JsonElement serialize(final Transaction src, final Type typeOfSrc, final JsonSerializationContext context) {
        throw new IllegalAccessError("De serialize method zou niet aangeroepen moeten worden.");
    }
}

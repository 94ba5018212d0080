package nl.ns.framework.account.serialization

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import nl.ns.framework.account.model.feature.ConsumerCard

/**
 * Implementation of [JsonDeserializer] and [JsonSerializer] for [ConsumerCard].
 */
internal class ConsumerCardSerializerDeserializer :
    JsonDeserializer<ConsumerCard>,
    JsonSerializer<ConsumerCard> {

    /**
     * Custom deserialization for [ConsumerCard] objects.
     *
     * @param json JSON element to be deserialized.
     * @param typeOfT The Type of the object to deserialize.
     * @param context deserialization context for constructing objects.
     * @return deserialized object.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ConsumerCard {
        if (json == null) throw JsonParseException("Cannot deserialize null values")
        if (context == null) throw JsonParseException("Cannot deserialize without JsonDeserializationContext")

        // Without "serializationType" the card defaults to ConsumerOVChipCard. A present but
        // unmatched value makes the !! throw, since the context then yields null.
        val type = json.asJsonObject.get("serializationType")?.let {
            context.deserialize<ConsumerCard.ConsumerCardType>(it, ConsumerCard.ConsumerCardType::class.java)!!
        } ?: ConsumerCard.ConsumerCardType.ConsumerOVChipCard

        // Exhaustive over ConsumerCardType, so a new enum value needs a branch before this
        // compiles.
        return when (type) {
            // Deserializing into the concrete class keeps Gson from calling this deserializer
            // again for the same element.
            ConsumerCard.ConsumerCardType.ConsumerOVChipCard -> context.deserialize(json, ConsumerCard.ConsumerOVChipCard::class.java)
            // The EMVCard type maps to the ConsumerEMVCard class; the enum and class names differ
            // here.
            ConsumerCard.ConsumerCardType.EMVCard -> context.deserialize(json, ConsumerCard.ConsumerEMVCard::class.java)
            ConsumerCard.ConsumerCardType.ConsumerOVPas -> context.deserialize(json, ConsumerCard.ConsumerOVPas::class.java)
        }
    }

    /**
     * Custom serialization for [ConsumerCard] objects.
     *
     * @param src instance to serialize.
     * @param typeOfSrc the type of the object to serialize.
     * @param context serialization context for constructing the result.
     * @return serialized object.
     */
    override fun serialize(src: ConsumerCard?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        // Serialization goes through the context without adding a type field beyond what the
        // object itself holds.
        if (context == null) throw JsonParseException("Cannot serialize without JsonDeserializationContext")
        return context.serialize(src)
    }
}

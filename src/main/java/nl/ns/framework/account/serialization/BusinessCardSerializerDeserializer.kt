package nl.ns.framework.account.serialization

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import nl.ns.framework.account.model.feature.BusinessCard

/**
 * Implementation of [JsonDeserializer] and [JsonSerializer] for [BusinessCard].
 */
internal class BusinessCardSerializerDeserializer :
    JsonDeserializer<BusinessCard>,
    JsonSerializer<BusinessCard> {

    /**
     * Custom deserialization for [BusinessCard] objects.
     *
     * @param json JSON element to be deserialized.
     * @param typeOfT The Type of the object to deserialize.
     * @param context deserialization context for constructing objects.
     * @return deserialized object.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): BusinessCard {
        // Both nulls fail fast with JsonParseException rather than returning a card.
        if (json == null) throw JsonParseException("Cannot deserialize null values")
        if (context == null) throw JsonParseException("Cannot deserialize without JsonDeserializationContext")

        // A missing "serializationType" falls back to BusinessOVChipCard, so JSON without the
        // field is still read as that card type. asJsonObject throws if the element is not a JSON
        // object.
        val type = json.asJsonObject.get("serializationType")?.let {
            context.deserialize<BusinessCard.BusinessCardType>(it, BusinessCard.BusinessCardType::class.java)!!
        } ?: BusinessCard.BusinessCardType.BusinessOVChipCard

        // The when is exhaustive over BusinessCardType, so adding an enum value fails compilation
        // until it gets a branch here.
        return when (type) {
            // The call targets the concrete subclass, not BusinessCard, so Gson does not route
            // back into this deserializer and recurse.
            BusinessCard.BusinessCardType.BusinessOVChipCard -> context.deserialize(json, BusinessCard.BusinessOVChipCard::class.java)
            BusinessCard.BusinessCardType.BusinessOVPas -> context.deserialize(json, BusinessCard.BusinessOVPas::class.java)
        }
    }

    /**
     * Custom serialization for [BusinessCard] objects.
     *
     * @param src instance to serialize.
     * @param typeOfSrc the type of the object to serialize.
     * @param context serialization context for constructing the result.
     * @return serialized object.
     */
    override fun serialize(src: BusinessCard?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        // The context is used directly with src's runtime type, so subclass fields are written
        // as-is.
        if (context == null) throw JsonParseException("Cannot serialize without JsonDeserializationContext")
        return context.serialize(src)
    }
}

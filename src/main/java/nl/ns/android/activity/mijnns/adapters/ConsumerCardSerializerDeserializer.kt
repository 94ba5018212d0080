/*
 * Gson reads and writes ConsumerCard values through this adapter. On reading, the
 * "serializationType" field of the JSON object picks the concrete subclass, and the context then
 * parses the whole object as that class. On writing, the work goes straight back to the context.
 */
package nl.ns.android.activity.mijnns.adapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import nl.ns.lib.account.domain.model.feature.ConsumerCard

/**
 * Restores the concrete [ConsumerCard] subclass from its stored "serializationType"; a card stored
 * without one is read as a ConsumerOVChipCard.
 */
class ConsumerCardSerializerDeserializer : JsonDeserializer<ConsumerCard>, JsonSerializer<ConsumerCard> {

    /**
     * The input must be a JSON object, because asJsonObject throws IllegalStateException for
     * anything else. The serializationType field is left in place and is read again as part of the
     * concrete card.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ConsumerCard {
        if (json == null) throw JsonParseException("Cannot deserialize null values")
        if (context == null) throw JsonParseException("Cannot deserialize without JsonDeserializationContext")

        // The default applies both when the field is absent and when it is JSON null. It also
        // applies when the field names a constant the enum lacks, because Gson reads an unknown
        // enum name as null.
        val type = json.asJsonObject.get("serializationType")?.let {
            context.deserialize<ConsumerCard.ConsumerCardType>(it, ConsumerCard.ConsumerCardType::class.java)
        } ?: ConsumerCard.ConsumerCardType.ConsumerOVChipCard

        // Because this when is an expression over the enum with no else branch, a new card type
        // stops compilation until it gets a branch here.
        return when (type) {
            ConsumerCard.ConsumerCardType.ConsumerOVChipCard -> context.deserialize(json, ConsumerCard.ConsumerOVChipCard::class.java)
            ConsumerCard.ConsumerCardType.EMVCard -> context.deserialize(json, ConsumerCard.ConsumerEMVCard::class.java)
            ConsumerCard.ConsumerCardType.ConsumerOVPas -> context.deserialize(json, ConsumerCard.ConsumerOVPas::class.java)
        }
    }

    /**
     * src is passed on without a type, so the context serializes it by its runtime class.
     */
    override fun serialize(src: ConsumerCard?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        if (context == null) throw JsonParseException("Cannot serialize without JsonSerializationContext")
        return context.serialize(src)
    }
}

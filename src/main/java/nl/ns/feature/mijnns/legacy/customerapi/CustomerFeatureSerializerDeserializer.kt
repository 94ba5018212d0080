/*
 * Gson adapter for the polymorphic CustomerFeature type. On read it first decodes only the type
 * field into the feature type enum. It then hands the whole object back to the context as the
 * matching concrete class. On write it lets the context serialize the object as its runtime class.
 */
package nl.ns.feature.mijnns.legacy.customerapi

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import nl.ns.lib.account.domain.model.feature.ConsumerTravelHistoryFeature
import nl.ns.lib.account.domain.model.feature.CustomerFeature
import nl.ns.lib.account.domain.model.feature.NSBusinessFeature
import nl.ns.lib.account.domain.model.feature.NSFlexFeature
import nl.ns.lib.account.domain.model.feature.TravelAssistanceFeature
import nl.ns.lib.account.domain.model.feature.UnsupportedCustomerFeature

/**
 * Restores the concrete [CustomerFeature] subclass from its "type" field; a missing or unknown
 * type becomes an [UnsupportedCustomerFeature].
 */
class CustomerFeatureSerializerDeserializer : JsonDeserializer<CustomerFeature>, JsonSerializer<CustomerFeature> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): CustomerFeature {
        // Both checks turn Gson's nullable platform parameters into parse errors rather than null
        // dereferences.
        if (json == null) throw JsonParseException("Cannot deserialize null values")
        if (context == null) throw JsonParseException("Cannot deserialize without JsonDeserializationContext")

        // asJsonObject requires a JSON object; a missing type field reaches the context as null
        // and decodes to a null type.
        val type = context.deserialize<CustomerFeature.CustomerFeatureType?>(
            json.asJsonObject.get("type"),
            CustomerFeature.CustomerFeatureType::class.java
        )
        return when (type) {
            CustomerFeature.CustomerFeatureType.TRAVELASSISTANCE -> context.deserialize(json, TravelAssistanceFeature::class.java)
            CustomerFeature.CustomerFeatureType.CONSUMER_TRAVELHISTORY -> context.deserialize(json, ConsumerTravelHistoryFeature::class.java)
            CustomerFeature.CustomerFeatureType.NSBUSINESS -> context.deserialize(json, NSBusinessFeature::class.java)
            CustomerFeature.CustomerFeatureType.NSFLEX -> context.deserialize(json, NSFlexFeature::class.java)
            else -> context.deserialize(json, UnsupportedCustomerFeature::class.java)
        }
    }

    override fun serialize(src: CustomerFeature?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        if (context == null) throw JsonParseException("Cannot serialize without JsonSerializationContext")
        // context.serialize(src) uses the runtime class of src, so subclass fields are written; a
        // null src becomes JSON null.
        return context.serialize(src)
    }
}

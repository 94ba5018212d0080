/*
 * Converts polymorphic CustomerFeature JSON with Gson. The deserialize method reads the object's
 * "type" field as a CustomerFeatureType and hands the whole element back to the context as the
 * matching concrete feature class. The serialize method delegates straight to the context. Both
 * methods reject calls that have no context.
 */
package nl.ns.lib.mijnns.data.customerapi.serialization

import androidx.annotation.Keep

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

import nl.ns.framework.account.model.feature.ConsumerTravelHistoryFeature
import nl.ns.framework.account.model.feature.CustomerFeature
import nl.ns.framework.account.model.feature.NSBusinessFeature
import nl.ns.framework.account.model.feature.NSFlexFeature
import nl.ns.framework.account.model.feature.TravelAssistanceFeature
import nl.ns.framework.account.model.feature.UnsupportedCustomerFeature

@Keep
class CustomerFeatureSerializerDeserializer :
    JsonDeserializer<CustomerFeature>, JsonSerializer<CustomerFeature> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): CustomerFeature {
        // The element must be a JSON object, because asJsonObject throws for any other element.
        return when {
            json == null -> throw JsonParseException("Cannot deserialize null values")
            context == null -> throw JsonParseException("Cannot deserialize without JsonDeserializationContext")
            else -> context.deserialize<CustomerFeature.CustomerFeatureType?>(
                json.asJsonObject.get("type"),
                CustomerFeature.CustomerFeatureType::class.java
            ).let {
                // Any type without a branch here, including a null type, becomes
                // UnsupportedCustomerFeature instead of raising an error.
                when (it) {
                    // Each branch names a concrete class rather than CustomerFeature, so the
                    // context does not route the element back into this deserializer.
                    CustomerFeature.CustomerFeatureType.TRAVELASSISTANCE ->
                        context.deserialize<CustomerFeature>(json, TravelAssistanceFeature::class.java)
                    CustomerFeature.CustomerFeatureType.CONSUMER_TRAVELHISTORY ->
                        context.deserialize<CustomerFeature>(json, ConsumerTravelHistoryFeature::class.java)
                    CustomerFeature.CustomerFeatureType.NSBUSINESS ->
                        context.deserialize<CustomerFeature>(json, NSBusinessFeature::class.java)
                    CustomerFeature.CustomerFeatureType.NSFLEX ->
                        context.deserialize<CustomerFeature>(json, NSFlexFeature::class.java)
                    else -> UnsupportedCustomerFeature()
                }
            }
        }
    }

    override fun serialize(
        src: CustomerFeature?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // src is passed without its declared type, so Gson serializes it by its runtime class,
        // which writes the concrete feature's fields.
        return when (context) {
            null -> throw JsonParseException("Cannot serialize without JsonDeserializationContext")
            else -> context.serialize(src)
        }
    }
}

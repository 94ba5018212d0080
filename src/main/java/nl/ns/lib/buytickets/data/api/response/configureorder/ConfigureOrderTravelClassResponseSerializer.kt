/*
 * Picks the concrete travel-class response type during JSON decoding by reading the object's
 * "template" string before any other field is decoded.
 */
package nl.ns.lib.buytickets.data.api.response.configureorder

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal object ConfigureOrderTravelClassResponseSerializer :
    JsonContentPolymorphicSerializer<ConfigureOrderTravelClassResponse>(ConfigureOrderTravelClassResponse::class) {

    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<ConfigureOrderTravelClassResponse> =
        when (element.jsonObject["template"]?.jsonPrimitive?.content) {
            "selectable-travel-class" -> ConfigureOrderSelectableTravelClassResponse.serializer()
            "fixed-travel-class" -> ConfigureOrderFixedTravelClassResponse.serializer()
            else -> error("The template ${element.jsonObject["template"]?.jsonPrimitive?.content} is not supported")
        }
}

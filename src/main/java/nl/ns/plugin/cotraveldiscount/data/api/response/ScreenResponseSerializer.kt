/*
 * Deserializes a ScreenResponse by looking at the raw JSON object before decoding it, and maps
 * each of three known template strings to the serializer of its concrete response type.
 */
package nl.ns.plugin.cotraveldiscount.data.api.response

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

// Picks the concrete screen response type from the "template" field of the JSON object.
internal object ScreenResponseSerializer : JsonContentPolymorphicSerializer<ScreenResponse>(ScreenResponse::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<ScreenResponse> {
        // A missing template gives null, which, like any unlisted string, reaches the error
        // branch; error throws IllegalStateException, so decoding fails instead of falling back to
        // a default type.
        return when (val templateValue = element.jsonObject["template"]?.jsonPrimitive?.content) {
            "GiveOrReceiveCoTravelDiscountScreen" -> GiveOrReceiveDiscountScreenResponse.serializer()
            "GiveOrReceiveCoTravelDiscountUpdateScreen" -> GiveOrReceiveCoTravelDiscountUpdateStateResponse.serializer()
            "GiveCoTravelDiscountScreen" -> GiveDiscountSuccessfulResponse.serializer()
            else -> error("The template $templateValue is not supported")
        }
    }
}

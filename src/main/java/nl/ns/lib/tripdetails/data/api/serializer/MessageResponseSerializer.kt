/*
 * Chooses the CardMessageResponse subtype for a card message from its "template" field, the same
 * way the other template-based serializers do.
 */
package nl.ns.lib.tripdetails.data.api.serializer

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import nl.ns.lib.tripdetails.data.model.modality.card.CardMessageResponse

object MessageResponseSerializer : JsonContentPolymorphicSerializer<CardMessageResponse>(
    CardMessageResponse::class
) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<CardMessageResponse> {

        // Only "message" and "highlight" are known, so any other or missing template, such as
        // "banner", decodes as Unknown instead of throwing.
        return when (element.jsonObject["template"]?.jsonPrimitive?.content) {
            "message" -> CardMessageResponse.Message.serializer()
            "highlight" -> CardMessageResponse.Highlight.serializer()
            else -> CardMessageResponse.Unknown.serializer()
        }
    }
}

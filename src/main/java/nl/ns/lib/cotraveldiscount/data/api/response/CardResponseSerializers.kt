/*
 * Decodes a JSON object into a CardResponse subtype by first reading its "type" field, so OVCP
 * cards and every other card type each get their own serializer.
 */
package nl.ns.lib.cotraveldiscount.data.api.response

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal object CardResponseSerializers :
    JsonContentPolymorphicSerializer<CardResponse>(CardResponse::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<CardResponse> {
        // A missing "type" key gives null, which selects the unsupported card serializer just like
        // any value other than "OVCP".
        val selector = element.jsonObject["type"]?.jsonPrimitive?.content
        return when (selector) {
            "OVCP" -> CardResponse.OVChipCardResponse.serializer()
            else -> CardResponse.UnsupportedCardResponse.serializer()
        }
    }
}

/*
 * Decodes each entry of a trip's modality list by dispatching on its "template" field to the
 * matching ModalityListItemResponse subtype.
 */
package nl.ns.lib.tripdetails.data.api.serializer

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import nl.ns.lib.tripdetails.data.model.modality.ModalityListItemResponse

object ModalityListResponseSerializer : JsonContentPolymorphicSerializer<ModalityListItemResponse>(
    ModalityListItemResponse::class
) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<ModalityListItemResponse> {

        // Wire names and subtype names don't always match: "highlight_step" maps to Highlight.
        // Unrecognised templates become Unknown, so a new kind of item in the response does not
        // fail decoding of the whole response.
        return when (element.jsonObject["template"]?.jsonPrimitive?.content) {
            "destination" -> ModalityListItemResponse.Destination.serializer()
            "origin" -> ModalityListItemResponse.Origin.serializer()
            "card" -> ModalityListItemResponse.Card.serializer()
            "step" -> ModalityListItemResponse.Step.serializer()
            "highlight_step" -> ModalityListItemResponse.Highlight.serializer()
            "message" -> ModalityListItemResponse.Message.serializer()
            else -> ModalityListItemResponse.Unknown.serializer()
        }
    }
}

/*
 * Decodes a JSON array of homepage content items one element at a time, so one malformed or
 * unrecognised entry is logged and replaced instead of aborting the whole response. Each element
 * goes through the sealed ContentItem serializer.
 */
package nl.ns.lib.homepage.data.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import timber.log.Timber

internal class ContentItemListSerializer : KSerializer<List<ContentItem>> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("ContentItemListSerializer")

    override fun serialize(encoder: Encoder, value: List<ContentItem>) = Unit

    override fun deserialize(decoder: Decoder): List<ContentItem> {
        val jsonDecoder =
            decoder as? JsonDecoder ?: error("Can be deserialized only by JSON")

        // A non-array value, such as an object or JSON null, throws here instead of giving an
        // empty list.
        val jsonArray = jsonDecoder.decodeJsonElement() as? JsonArray
            ?: error("Expected JsonArray")

        // Items that fail to decode are kept as placeholders instead of failing the whole list
        return jsonArray.map { element ->
            try {
                // Decoding with the caller's Json instance means its configuration applies to
                // every element.
                jsonDecoder.json.decodeFromJsonElement(ContentItem.serializer(), element)
            } catch (e: Exception) {
                Timber.e(e, "Error deserializing homepage item")
                UnknownContentType("SerializationError")
            }
        }
    }
}

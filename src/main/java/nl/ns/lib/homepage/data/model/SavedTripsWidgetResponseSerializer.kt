/*
 * Decodes the saved-trips widget response by reading the widgetState discriminator, then parsing
 * the sibling object named after that state into the matching widget type. For example,
 * {"widgetState":"error","error":{...}} decodes the error object as SavedTripsWidgetError.
 */
package nl.ns.lib.homepage.data.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import timber.log.Timber

class SavedTripsWidgetResponseSerializer : KSerializer<SavedTripsWidgetResponse> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("savedTripsWidget")

    // Only deserialization is implemented; encoding writes nothing.
    override fun serialize(encoder: Encoder, value: SavedTripsWidgetResponse) {}

    /**
     * Throws IllegalStateException for a non-JSON decoder, because the state must be read from the
     * raw element tree before a serializer is chosen.
     */
    override fun deserialize(decoder: Decoder): SavedTripsWidgetResponse {
        val jsonDecoder = decoder as? JsonDecoder
            ?: error("Expected JsonDecoder")

        val jsonObject = jsonDecoder
            .decodeJsonElement()
            .jsonObject

        // A missing widgetState throws, and a non-primitive value fails in jsonPrimitive.
        val widgetState = jsonObject["widgetState"]
            ?.jsonPrimitive
            ?.content
            ?: error("Missing widgetState")

        val widget = when (widgetState) {
            "content" -> {
                // The !! throws if the object named by the state is absent, and the other two
                // branches behave the same way.
                jsonDecoder.json.decodeFromJsonElement(
                    SavedTripsWidgetContentResponse.serializer(),
                    jsonObject["content"]!!
                )
            }
            "promotional" -> {
                jsonDecoder.json.decodeFromJsonElement(
                    SavedTripsWidgetPromotional.serializer(),
                    jsonObject["promotional"]!!
                )
            }
            "error" -> {
                jsonDecoder.json.decodeFromJsonElement(
                    SavedTripsWidgetError.serializer(),
                    jsonObject["error"]!!
                )
            }
            else -> {
                // Unknown states log a warning and yield a null widget rather than failing the
                // whole decode.
                Timber.w("Unsupported widgetState: $widgetState")
                null
            }
        }

        return SavedTripsWidgetResponse(widget)
    }
}

/*
 * Converts FeedbackContextRequest to and from a flat JSON object, with the context under the
 * "type" key and each parameter as a sibling key. Both directions accept only the JSON format and
 * work on whole JsonElements rather than encoding element by element. Encoding allows only String,
 * Int, Boolean and Double parameter values. Decoding yields only those same types, turning nested
 * values into strings, so decoded requests can be encoded again.
 */
package nl.ns.framework.feedback.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.double
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.serializer

@Suppress("ClassOrdering")
internal object FeedbackContextSerializer : KSerializer<FeedbackContextRequest> {
    /**
     * Only the "type" element is declared, because parameter keys vary per request and are written
     * directly as JSON.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("FeedbackContextRequest") {
        buildDescriptor(this)
    }

    private fun buildDescriptor(builder: ClassSerialDescriptorBuilder) {
        // Declares "type" as a required String element with no annotations.
        builder.element(CONTEXT_SERIALIZABLE_NAME, serializer<String>().descriptor, listOf(), false)
    }

    override fun serialize(encoder: Encoder, value: FeedbackContextRequest) {
        // Other formats are rejected at once, because the output is built as a JsonElement.
        val jsonEncoder = encoder as? JsonEncoder
            ?: throw SerializationException("This serializer can be used only with JSON format")

        jsonEncoder.encodeJsonElement(toJsonElement(value))
    }

    override fun deserialize(decoder: Decoder): FeedbackContextRequest {
        val jsonDecoder = decoder as? JsonDecoder ?: throw SerializationException("This deserializer can be used only with JSON format")
        // The root must be a JSON object for this cast to succeed.
        val element = jsonDecoder.decodeJsonElement() as JsonObject

        // Reads the context as text, and a missing key raises a SerializationException.
        val context = element[CONTEXT_SERIALIZABLE_NAME]?.jsonPrimitive?.content
            ?: throw SerializationException("$CONTEXT_SERIALIZABLE_NAME is missing")

        // Every key except "type" becomes a parameter; the object is copied first so that key can
        // be removed.
        val parameters = element.toMutableMap().apply {
            remove(CONTEXT_SERIALIZABLE_NAME)
        }.mapValues {
            val value = it.value
            if (value is JsonPrimitive) {
                // Branch order matters: a quoted "true" stays a String, 5 becomes an Int, and 3.5
                // or 3000000000 (too big for Int) become a Double. A JSON null matches no branch
                // and throws.
                when {
                    value.isString -> value.content
                    value.booleanOrNull != null -> value.boolean
                    value.intOrNull != null -> value.int
                    value.doubleOrNull != null -> value.double
                    else -> throw SerializationException("Unsupported JSON primitive type")
                }
            } else {
                // Arrays and objects keep their JSON text, so [1,2] becomes the string "[1,2]".
                value.toString()
            }
        }
        return FeedbackContextRequest(context, parameters)
    }

    private fun toJsonElement(data: FeedbackContextRequest): JsonElement = buildJsonObject {
        put(CONTEXT_SERIALIZABLE_NAME, data.context)

        // Each parameter is written as a top-level key after "type"; a Long, a null or a nested
        // value throws.
        data.parameters.forEach { (key, value) ->
            val jsonValue = when (value) {
                is String -> JsonPrimitive(value)
                is Int -> JsonPrimitive(value)
                is Boolean -> JsonPrimitive(value)
                is Double -> JsonPrimitive(value)
                else -> throw SerializationException("Unsupported parameter context: ${value::class}")
            }

            put(key, jsonValue)
        }
    }
}

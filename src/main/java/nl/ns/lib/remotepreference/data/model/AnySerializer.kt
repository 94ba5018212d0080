/*
 * Converts preference values between Kotlin values and JSON primitives for kotlinx.serialization,
 * and works only through the JSON encoder and decoder. Encoding wraps a String, Boolean or Number
 * as a primitive. Decoding reads one element and picks the Kotlin type from its content.
 */
package nl.ns.lib.remotepreference.data.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

/**
 * A preference value as a JSON primitive: a string stays a String, true/false a Boolean, a whole
 * number an Int (or Long when it does not fit) and any other number a Double.
 */
internal object AnySerializer : KSerializer<Any> {
    /**
     * Describes the value to the format as a primitive named PreferenceValue.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("PreferenceValue", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Any) {
        // A format other than JSON, or a value of another type such as a list, throws
        // SerializationException.
        val json = encoder as? JsonEncoder ?: throw SerializationException("Preference values are JSON only")
        json.encodeJsonElement(
            when (value) {
                is String -> JsonPrimitive(value)
                is Boolean -> JsonPrimitive(value)
                is Number -> JsonPrimitive(value)
                else -> throw SerializationException("Unsupported preference value ${value::class}")
            }
        )
    }

    override fun deserialize(decoder: Decoder): Any {
        val json = decoder as? JsonDecoder ?: throw SerializationException("Preference values are JSON only")
        // jsonPrimitive throws for an object or an array, so only single values decode.
        val primitive = json.decodeJsonElement().jsonPrimitive
        // Checked first, so a quoted "true" or "7" stays a String.
        if (primitive.isString) return primitive.content
        // Tried in this order: 7 becomes Int 7, 3000000000 overflows Int and becomes Long, and 1.5
        // becomes Double. A JSON null matches none of them and throws.
        return primitive.booleanOrNull
            ?: primitive.intOrNull
            ?: primitive.longOrNull
            ?: primitive.doubleOrNull
            ?: throw SerializationException("Unsupported preference value ${primitive.content}")
    }
}

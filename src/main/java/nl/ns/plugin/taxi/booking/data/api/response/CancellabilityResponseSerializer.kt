/*
 * Reads the object's "template" string before decoding and picks the concrete serializer from it,
 * so decoding as CancellabilityResponse yields a CancellableResponse or a NotCancellableResponse.
 */
package nl.ns.plugin.taxi.booking.data.api.response

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal object CancellabilityResponseSerializer :
    JsonContentPolymorphicSerializer<CancellabilityResponse>(CancellabilityResponse::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<CancellabilityResponse> {
        // A missing "template" key gives null here; like any value other than the two listed, it
        // reaches the else branch and decoding fails with IllegalStateException.
        val content = element.jsonObject["template"]?.jsonPrimitive?.content
        return when (content) {
            "cancellable" -> CancellableResponse.serializer()
            "notCancellable" -> NotCancellableResponse.serializer()
            else -> {
                throw IllegalStateException("The template $content is not supported")
            }
        }
    }
}

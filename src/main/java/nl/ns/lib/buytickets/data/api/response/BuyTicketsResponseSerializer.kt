/*
 * Decodes a buy-tickets API reply into either a screen response or a payment URL response, chosen
 * only from the JSON content.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

// Picks the response type by which key the JSON object contains.
internal object BuyTicketsResponseSerializer : JsonContentPolymorphicSerializer<BuyTicketsResponse>(BuyTicketsResponse::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<BuyTicketsResponse> =
        when {
            // Checked first, so an object holding both "screen" and "paymentUrl" decodes as a
            // screen response, and one with neither throws IllegalStateException.
            element.jsonObject.containsKey("screen") -> BuyTicketsScreenResponse.serializer()
            element.jsonObject.containsKey("paymentUrl") -> PaymentUrlResponse.serializer()
            else -> error("Unknown response type")
        }
}

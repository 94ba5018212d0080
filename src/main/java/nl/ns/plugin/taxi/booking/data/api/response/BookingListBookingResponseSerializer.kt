/*
 * Picks the concrete booking response class for each JSON object in a booking list by reading its
 * "template" string, so booked and cancelled entries decode into their own subtypes without a
 * class discriminator.
 */
package nl.ns.plugin.taxi.booking.data.api.response

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object BookingListBookingResponseSerializer : JsonContentPolymorphicSerializer<BookingResponse>(
    BookingResponse::class
) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<BookingResponse> {
        // A missing "template" key gives null, which falls to the else branch; any unlisted value
        // makes error() throw IllegalStateException, failing the decode.
        val template = element.jsonObject["template"]?.jsonPrimitive?.content
        return when (template) {
            "booked" -> BookingResponse.BookedBookingResponse.serializer()
            "cancelled" -> BookingResponse.CancelledBookingResponse.serializer()
            else -> error("The template $template is not supported")
        }
    }
}

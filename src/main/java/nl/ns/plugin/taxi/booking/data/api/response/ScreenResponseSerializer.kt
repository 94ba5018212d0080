/*
 * Reads the object's "template" string before decoding and picks one of five screen serializers
 * from it, so a single decode of ScreenResponse yields the matching screen subtype. Matching is
 * exact and case-sensitive. Adding a new screen type means adding a branch here, or decoding that
 * template throws.
 */
package nl.ns.plugin.taxi.booking.data.api.response

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal object ScreenResponseSerializer :
    JsonContentPolymorphicSerializer<ScreenResponse>(ScreenResponse::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<ScreenResponse> {
        val content = element.jsonObject["template"]?.jsonPrimitive?.content
        // For example, "TaxiBookingList" decodes as BookingListScreenResponse, while
        // "taxiBookingList" or a missing key falls through and throws IllegalStateException.
        return when (content) {
            "TaxiBookingConfiguration" -> ConfigureBookingScreenResponse.serializer()
            "TaxiBookingOverview" -> TaxiBookingOverviewScreenResponse.serializer()
            "TaxiServicesOverview" -> ServicesOverviewScreenResponse.serializer()
            "TaxiBookingEmptyState" -> EmptyStateScreenResponse.serializer()
            "TaxiBookingList" -> BookingListScreenResponse.serializer()
            else -> {
                throw IllegalStateException("The template $content is not supported")
            }
        }
    }
}

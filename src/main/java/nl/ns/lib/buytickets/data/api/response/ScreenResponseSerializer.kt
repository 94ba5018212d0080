/*
 * Decodes a screen payload into one of six screen response types by its template tag, so callers
 * get a typed screen. The chosen serializer then decodes the same JSON object.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

// Picks the screen type by the "template" field.
internal object ScreenResponseSerializer : JsonContentPolymorphicSerializer<ScreenResponse>(ScreenResponse::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<ScreenResponse> =
        when (val template = element.jsonObject["template"]?.jsonPrimitive?.content) {
            "ConfigurePropositionOrderScreen" -> ConfigurePropositionOrderScreenResponse.serializer()
            "ReviewAndPaymentScreen" -> ReviewAndPaymentScreenResponse.serializer()
            "OrderConfirmationScreen" -> OrderConfirmationScreenResponse.serializer()
            "ProcessOrderScreen" -> ProcessOrderScreenResponse.serializer()
            "ConfigureTripOrderScreen" -> ConfigureTripOrderScreenResponse.serializer()
            "PersonalInfoScreen" -> PersonalInfoScreenResponse.serializer()
            else -> error("The template $template is not supported")
        }
}

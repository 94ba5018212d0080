/*
 * Picks the concrete screen type for a JSON object by reading its "template" string before any
 * fields are decoded. The three known templates map to the pending, success and error screen
 * serializers, and any other value fails the whole decode.
 */
package nl.ns.lib.classchange.data.api.response

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal object ClassChangeScreenResponseSerializer :
    JsonContentPolymorphicSerializer<ClassChangeScreenResponse>(ClassChangeScreenResponse::class) {

    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<ClassChangeScreenResponse> {
        // A missing "template" key gives null here, which the else branch rejects.
        val template = element.jsonObject["template"]?.jsonPrimitive?.content
        return when (template) {
            "ClassChangeWidgetPending" -> PendingScreenResponse.serializer()
            "ClassChangeWidget" -> SuccessScreenResponse.serializer()
            "ClassChangeWidgetError" -> ErrorScreenResponse.serializer()
            else -> throw IllegalStateException("The template $template is not supported")
        }
    }
}

/*
 * Chooses how to decode the response to executing a class change by checking the JSON "template"
 * field before any fields are parsed. Only the toast template maps to a concrete type.
 */
package nl.ns.lib.classchange.data.api.response

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal object ExecuteClassChangeScreenSerializer :
    JsonContentPolymorphicSerializer<ExecuteClassChangeScreenResponse>(ExecuteClassChangeScreenResponse::class) {

    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<ExecuteClassChangeScreenResponse> {
        val template = element.jsonObject["template"]?.jsonPrimitive?.content
        // Only the toast template is supported, so validate it and return its deserializer
        if (template == "ClassChangeToast") {
            return ExecuteClassChangeSuccessScreen.serializer()
        }

        // Any other template, or a missing one, stops decoding with IllegalStateException.
        throw IllegalStateException("The template $template is not supported")
    }
}

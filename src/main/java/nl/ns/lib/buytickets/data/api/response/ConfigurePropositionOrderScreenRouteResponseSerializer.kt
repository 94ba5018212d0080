/*
 * Lets a route decode as either a fixed or a selectable route by reading a string tag in its JSON
 * object. The chosen serializer then decodes that same object.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

// Picks the route type by the "template" field.
internal object ConfigurePropositionOrderScreenRouteResponseSerializer : JsonContentPolymorphicSerializer<ConfigurePropositionOrderScreenRouteResponse>(ConfigurePropositionOrderScreenRouteResponse::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<ConfigurePropositionOrderScreenRouteResponse> =
        when (val template = element.jsonObject["template"]?.jsonPrimitive?.content) {
            "fixed-route" -> FixedRouteResponse.serializer()
            "selectable-route" -> SelectableRouteResponse.serializer()
            else -> error("The template $template is not supported")
        }
}

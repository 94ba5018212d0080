/*
 * Chooses which concrete ReistransactiesPushServiceBody subtype decodes a JSON object by reading
 * its cardType field first. This lets one declared body type carry either an OVCP or an MTOKEN
 * payload.
 */
package nl.ns.lib.mijnns.data.rps.model

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal object ReistransactiesPushBodySerializer :
    JsonContentPolymorphicSerializer<ReistransactiesPushServiceBody>(ReistransactiesPushServiceBody::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<ReistransactiesPushServiceBody> {
        // The match is exact and case-sensitive. A missing cardType gives null, which falls
        // through to the else branch. jsonObject throws if the element is not a JSON object at
        // all.
        return when (val type = element.jsonObject["cardType"]?.jsonPrimitive?.content) {
            "OVCP" -> {
                ReistransactiesPushServiceBody.OVCP.serializer()
            }
            "MTOKEN" -> {
                ReistransactiesPushServiceBody.MToken.serializer()
            }
            else -> {
                // error() throws IllegalStateException, so an unknown card type aborts decoding of
                // the whole push body.
                error("The cardType $type is not supported")
            }
        }
    }
}

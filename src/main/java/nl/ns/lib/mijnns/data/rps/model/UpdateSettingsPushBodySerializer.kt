/*
 * Picks the UpdateSettingsPushServiceBody subtype from the JSON object's cardType field, using the
 * same OVCP/MTOKEN rule as the travel-transaction push body.
 */
package nl.ns.lib.mijnns.data.rps.model

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal object UpdateSettingsPushBodySerializer :
  JsonContentPolymorphicSerializer<UpdateSettingsPushServiceBody>(UpdateSettingsPushServiceBody::class) {
  override fun selectDeserializer(element: JsonElement): DeserializationStrategy<UpdateSettingsPushServiceBody> {
    // Values other than exactly "OVCP" or "MTOKEN", including an absent field (null), reach the
    // throwing else branch.
    return when (val type = element.jsonObject["cardType"]?.jsonPrimitive?.content) {
      "OVCP" -> {
        UpdateSettingsPushServiceBody.OVCP.serializer()
      }
      "MTOKEN" -> {
        UpdateSettingsPushServiceBody.MToken.serializer()
      }
      else -> {
        error("The cardType $type is not supported")
      }
    }
  }
}

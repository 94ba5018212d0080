/*
 * Decodes a response whose only field, screen, defaults to null when the JSON omits it.
 */
package nl.ns.lib.classchange.data.api.response

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

@Serializable
@JsonClass
internal data class ExecuteClassChangeResponse(
  val screen: ExecuteClassChangeScreenResponse? = null,
)

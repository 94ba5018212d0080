/*
 * Serializable screen holding a title, an inline message and a current-card footer, usable as a
 * ClassChangeScreenResponse.
 */
package nl.ns.lib.classchange.data.api.response

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

@Serializable
@JsonClass
internal data class ErrorScreenResponse(
  val title: String,
  val inlineMessage: InlineMessageResponse,
  val footer: CurrentCardResponse,
) : ClassChangeScreenResponse

/*
 * Variant of ExecuteClassChangeScreenResponse that carries only a toast and uses the generated
 * kotlinx serializer.
 */
package nl.ns.lib.classchange.data.api.response

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

@Serializable
@JsonClass
internal data class ExecuteClassChangeSuccessScreen(
  val toast: ToastResponse,
) : ExecuteClassChangeScreenResponse

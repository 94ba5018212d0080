/*
 * Sealed screen response type, decoded through ScreenResponseSerializer instead of a generated
 * serializer.
 */
package nl.ns.plugin.cotraveldiscount.data.api.response

import kotlinx.serialization.Serializable

@Serializable(with = ScreenResponseSerializer::class)
internal sealed interface ScreenResponse

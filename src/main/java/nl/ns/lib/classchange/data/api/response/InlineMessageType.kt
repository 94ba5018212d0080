/*
 * Severity levels an inline message can carry, serialized by constant name.
 */
package nl.ns.lib.classchange.data.api.response

import kotlinx.serialization.Serializable

@Serializable
enum class InlineMessageType {
    SUCCESS,
    INFORMATIVE,
    WARNING,
    ERROR,
}

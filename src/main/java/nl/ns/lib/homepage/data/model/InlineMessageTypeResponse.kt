/*
 * Lists the four kinds an inline message's type field may hold.
 */
package nl.ns.lib.homepage.data.model

import kotlinx.serialization.Serializable

@Serializable
enum class InlineMessageTypeResponse {
    SUCCESS,
    INFORMATIVE,
    WARNING,
    ERROR
}
